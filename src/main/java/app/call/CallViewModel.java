/*
 * View model for a call screen that takes its repositories from the application's dependency
 * component. The Application passed in must be the app's own application class, or the cast fails.
 */
package app.call;

import android.app.Application;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.OscarApplication;

import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.calls2.CallParticipantHolder;
import app.viewmodel2.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class CallViewModel extends BaseViewModel {
    /**
     * Subscribers are keyed by stream and participants by stream name. OrientationListener joins
     * the two to rotate each subscriber's view.
     */
    public Map<Stream, Subscriber> subscribers = new HashMap<>();
    public Map<String, CallParticipantHolder> participantsByName = new HashMap<>();

    /**
     * Last snapped quarter turn and raw angle, both written by OrientationListener.
     */
    public int orientation;
    public int lastAngle;

    public CallViewModel(Application application) {
        super(application);
        OscarApplication app = (OscarApplication) application;
        AppComponent component = (AppComponent) app.appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();

        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();

        AppPreferences session = component.preferencesProvider.get();
    }
}
