/*
 * View model for sign-in and the first data loads of a session. As a RemoteCallback it turns
 * sign-in outcomes into LoginResult events and live-data flags; onSignedIn also registers a
 * ResponseHandler with OneSignal and marks the account activated. loadUserData and
 * loadNotifications each dispose their previous subscription before subscribing again, with
 * ResponseHandler instances of different kinds as the success and error consumers. Those handlers
 * write back into this object's repositories, preferences and signals.
 */
package app.viewmodel2;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.onesignal.s0_2;
import com.lanlenex.oscar.OscarApplication;

import app.core.event.EventLiveData;
import app.data.ContactRepository;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.data.UserActivityParser;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.LogoutManager;

import app.text.StringConcat;

import app.remote.RemoteCallback;

public class SessionViewModel extends BaseViewModel implements RemoteCallback {

    public static final int DEFAULT_STATE = 0;

    /**
     * Values posted on loginResult: SUCCESS comes from onSignedIn, the rest from onSignInFailed by
     * status code.
     */
    public enum LoginResult {UNAUTHORIZED, DEACTIVATED, GOOGLE_TOKEN_EXPIRED, SUCCESS }

    public final EventLiveData<LoginResult> loginResult = new EventLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> showLoadingSignal = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> googleTokenExpired = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> emailLoginError = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Posted true by ResponseHandler.onResult once the data-load task reports its result.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> hideLoadingSignal = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<Boolean> navigateToLoginSignal = new androidx.lifecycle.MutableLiveData<>();

    public EventLiveData<Boolean> loggedIn = new EventLiveData<>();

    // True while a gallery photo is shown full screen (GalleryDetailFragment).
    public EventLiveData<Boolean> status = new EventLiveData<>();

    /**
     * Allows one retry of a 401 on account type 3 per view model; set in onSignInFailed and not
     * cleared anywhere in this class.
     */
    public boolean googleTokenRetried = false;

    public UserRepository userRepository;

    public UserActivityParser dataRepository;

    public ContactRepository sessionRepository;

    public NotificationRepository settingsRepository;

    public PendingTaskHandler notificationRepository;

    public LogoutManager analyticsHelper;

    public AppPreferences preferences;

    /**
     * contactsSubscription and recentNotificationsSubscription each hold the latest subscription
     * of their request, so the next call can dispose the old one.
     */
    public io.reactivex.disposables.Disposable contactsSubscription;
    public io.reactivex.disposables.Disposable recentNotificationsSubscription;
    public io.reactivex.disposables.Disposable tokenSubscription;

    public SessionViewModel(Application application) {
        super(application);
        AppComponent component = (AppComponent)((OscarApplication) application).appComponent;
        // The first four repeat the base class assignments; the rest are specific to the session.
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        userRepository = component.settingsProvider.get();
        dataRepository = component.eventProvider.get();
        sessionRepository = component.authProvider.get();
        settingsRepository = component.itemDaoProvider.get();
        notificationRepository = component.bookmarkDaoProvider.get();
        // LogoutManager comes from a factory method on the component rather than from a provider
        // field.
        analyticsHelper = component.createRepository();
        preferences = component.preferencesProvider.get();
    }

    @Override
    public void onSignedIn(){
        // Clears any email error left by an earlier failed attempt.
        emailLoginError.postValue(false);
        ResponseHandler callback = new ResponseHandler(this, 2);
        // Without privacy consent, callback registration is skipped, but activation and SUCCESS
        // still follow.
        if (!OneSignal.shouldLogUserPrivacyConsentErrorMessageForMethodName("idsAvailable()")) {
            // The kind 2 handler is stored on OneSignal as its ids handler.
            OneSignal.idsAvailableHandler = callback;
            s0_2 idsAvailableTask = new s0_2();
            // Runs now if OneSignal is ready, otherwise queues the operation
            if (OneSignal.appContext != null && !OneSignal.shouldRunTaskThroughQueue()) {
                idsAvailableTask.run();
            } else {
                OneSignal.Log(OneSignal.LOG_LEVEL.ERROR,
                        "You must initialize OneSignal before getting tags! Moving this tag operation to a pending queue.",
                        null);
                OneSignal.addTaskToQueue(new OneSignal.PendingTaskRunnable(idsAvailableTask));
            }
        }
        preferences.setAccountActivated(true);
        loginResult.postValueAsync(SessionViewModel.LoginResult.SUCCESS);
    }

    @Override
    public void onSignInFailed(int statusCode) {
        switch (statusCode){
            case 401:
                // Account type 3 gets one retry: its first 401 sets googleTokenExpired and posts
                // GOOGLE_TOKEN_EXPIRED. A later 401, or a 401 on any other account type, falls to
                // UNAUTHORIZED.
                if(authRepository.getCurrentAccountType() == 3 && !googleTokenRetried) {
                    googleTokenRetried = true;
                    googleTokenExpired.postValue(true);
                    loginResult.postValueAsync(LoginResult.GOOGLE_TOKEN_EXPIRED);
                }
                else {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("401 for login via email account"));
                    emailLoginError.postValue(true);
                    loginResult.postValueAsync(LoginResult.UNAUTHORIZED);
                }
                break;
            case 403:
                // Clears the activated flag that onSignedIn sets.
                preferences.setAccountActivated(false);
                loginResult.postValueAsync(LoginResult.DEACTIVATED);
                break;
            // 409 and unlisted codes are both reported to Crashlytics with the status in the
            // message and then treated as UNAUTHORIZED.
            case 409:
                FirebaseCrashlytics.getInstance()
                        .recordException(new Exception(StringConcat.concat("Login error. Status ", statusCode)));
                loginResult.postValueAsync(LoginResult.UNAUTHORIZED);
                break;
            // -1 maps to UNAUTHORIZED without a crash report.
            case -1:
                loginResult.postValueAsync(LoginResult.UNAUTHORIZED);
                break;
            default:
                FirebaseCrashlytics.getInstance()
                        .recordException(new Exception(StringConcat.concat("Login error. Status ", statusCode)));
                loginResult.postValueAsync(LoginResult.UNAUTHORIZED);
        }
    }

    /**
     * Null-safe and repeatable: a null or already disposed subscription is left alone.
     */
    public void disposeSubscription(io.reactivex.disposables.Disposable subscription){
        if(subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    public void loadUserData() {
        String userId = preferences.getUserId();
        // Disposing first keeps at most one user-data request alive; a second call cancels the
        // first before its response is handled.
        disposeSubscription(contactsSubscription);
        // Kind 0 saves the loaded data; kind 1 prints the failure.
        contactsSubscription = apiRepository.loadUserData(userId).subscribe(
                new ResponseHandler(this, 0),
                new ResponseHandler(this, 1));
    }

    public void loadNotifications(){
        disposeSubscription(recentNotificationsSubscription);
        // Kind 3 queues the notifications for saving and kind 4 reports the error to Crashlytics;
        // the session token is read at call time.
        recentNotificationsSubscription = apiRepository
                .applySchedulers(apiRepository.apiService.getRecentNotifications(apiRepository.session.getToken()))
                .subscribe(new ResponseHandler(this, 3),
                        new ResponseHandler(this, 4));

    }

    public void notifyLoginNeeded(){
        navigateToLoginSignal.postValue(true);
    }

    @Override
    public void onCleared() {
        // contactsSubscription is not in the inherited disposables, so it is disposed here before
        // super.onCleared disposes that set.
        disposeSubscription(contactsSubscription);
        super.onCleared();
    }
}
