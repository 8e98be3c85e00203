package app.events2;

import com.lanlenex.oscar.model.AppEvent;

import app.callbacks2.CallbackAction;
import app.socket.ApiRepository;
import app.ui.EventErrorHandler;

import java.util.Date;

public class AppEventLogger {
    /** Read by the shared callback classes (their class-initialisation read); no other use. */
    public static final int DEFAULT_TYPE = 0;

    public ApiRepository repository;

    public AppEventLogger(ApiRepository apiRepository) {
        this.repository = apiRepository;
    }

    /**
     * The event is stamped with the current time, and its third argument is left null.
     */
    public io.reactivex.disposables.Disposable logAction(String str) {
        return sendEvent(AppEvent.createActionEvent(str, new Date(), null));
    }

    /**
     * The token is read when the call is built, and failures go to an EventErrorHandler that holds
     * this event.
     */
    public final io.reactivex.disposables.Disposable sendEvent(AppEvent appEvent) {
        ApiRepository apiRepository = this.repository;
        return apiRepository.applySchedulers(apiRepository.apiService.createEvent(apiRepository.session.getToken(), appEvent))
                .subscribe(CallbackAction.INSTANCE_3, new EventErrorHandler(appEvent));
    }

    /** sendEvent and logAction under the name other callers use. */
    public io.reactivex.disposables.Disposable logEvent(AppEvent appEvent) {
        return sendEvent(appEvent);
    }

    public io.reactivex.disposables.Disposable logEvent(String action) {
        return logAction(action);
    }

    /** The sign-up action event (SetupAccountFragment, once the new account's session is saved). */
    public io.reactivex.disposables.Disposable logSignUp() {
        return logAction("SignUp");
    }

    /** AnalyticsTracker.logView, for callers holding this logger. */
    public void logView(String screen) {
        AnalyticsTracker.logView(screen);
    }
}
