/*
 * Holds the state of the password change form: the entered passwords, an error event for each
 * field and a passwordChanged event. The constructor takes its repositories from the application
 * component. It reads the current user through PasswordChangeCallback, which fills
 * changePasswordNeeded. As a RemoteCallback it receives the result of the login that follows a
 * change made while errorText is set.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.core.event.EventLiveData;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.remote.RemoteCallback;
import app.support.OneShotObserver;
import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MutableLiveData;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

public class PasswordChangeViewModel extends BaseViewModel implements RemoteCallback {
    public AppPreferences prefs;
    public String oldPassword;
    public String newPassword;
    public String username;
    public String password;
    public MutableLiveData<Boolean> changePasswordNeeded = new MutableLiveData<>();
    public EventLiveData<Integer> wrongPasswordError = new EventLiveData<>();
    public EventLiveData<Integer> newPasswordError = new EventLiveData<>();
    public EventLiveData<Integer> confirmError = new EventLiveData<>();
    public EventLiveData<Boolean> passwordChanged = new EventLiveData<>();
    /**
     * Any non-null value counts as an error for hasError and canSubmit. It also routes
     * PasswordChangeCallback to its login and recovery-code paths.
     */
    public String errorText;
    public UserRepository repository;
    public boolean busy;


    public PasswordChangeViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        authRepository = ((AppComponent) oscarApplication.appComponent).accountService.get();
        apiRepository = ((AppComponent) oscarApplication.appComponent).apiRepository.get();
        syncRepository = ((AppComponent) oscarApplication.appComponent).syncService.get();
        cacheRepository = ((AppComponent) oscarApplication.appComponent).cacheRepository.get();
        repository = ((AppComponent) oscarApplication.appComponent).userSettingsRepository.get();
        prefs = ((AppComponent) oscarApplication.appComponent).prefs.get();

        LiveData<FullUser> accountData = repository.getCurrentUser();
        // PasswordChangeCallback gets the user through invoke, where the kind value plays no part.
        OneShotObserver oneShotObserver = new OneShotObserver<>(
                accountData,
                new PasswordChangeCallback(this, 0)
        );
    }


    @Override
    public void onSuccess() {
        // A successful login after the change is signalled by posting true to passwordChanged.
        passwordChanged.postValueAsync(true);
    }

    @Override
    public void onError(int resId) {
        // The error resource id is ignored; the failure only triggers notifyDone.
        notifyDone();
    }

    public boolean canSubmit() {
        // Submitting needs both no errorText and no request in progress.
        return !hasError() && !busy;
    }

    public boolean hasError() {
        return errorText != null;
    }

    public boolean validateNotEmpty(String text, EventLiveData<Integer> errorRes) {
        // Returns true when the text is null or only whitespace, after posting empty_field to the
        // given error event; e.g. "  " fails, while "a" passes with nothing posted.
        if (text == null || text.trim().isEmpty()) {
            errorRes.postValueAsync(R.string.empty_field);
            return true;
        }
        return false;
    }
}
