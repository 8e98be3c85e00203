/*
 * View model for the account screen, exposing a loading event, a one-shot deletedEvent that
 * AccountDeleteCallback fires and the user's deletion reason. Its constructor fills the
 * repositories it inherits from BaseViewModel and its own preferences from the application's
 * AppComponent.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import app.viewmodel2.BaseViewModel;
import app.di2.AppComponent;
import app.core.event.EventLiveData;
import app.launcher.AppPreferences;

public class AccountViewModel extends BaseViewModel {
    public EventLiveData<Boolean> loadingState = new EventLiveData<>();
    public EventLiveData<Boolean> deletedEvent = new EventLiveData<>();
    /** The reason the user gives for deleting the account, sent with the delete request (DispatchRunnable kind 7). */
    public androidx.lifecycle.MutableLiveData<String> deletionReason = new androidx.lifecycle.MutableLiveData<>();
    public AppPreferences preferences;

    public AccountViewModel(Application application) {
        super(application);

        // Casting to OscarApplication fails with ClassCastException if the view model is created
        // with any other Application.
        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        // The authRepository set here is the AccountService that AccountDeleteCallback reads to
        // remove the current account, so it must be filled before that callback runs.
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        preferences = component.preferencesProvider.get();
    }
}
