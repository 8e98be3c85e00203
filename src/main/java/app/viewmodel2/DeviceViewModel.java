package app.viewmodel2;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import app.di2.AppComponent;
import app.launcher.AppPreferences;

public class DeviceViewModel extends BaseViewModel {

    /** The id of the user whose apps are shown (the launcher sets it before opening an app). */
    public String userId;
    public String defaultValue = "null";

    public String userName;
    /** The URL of the app being opened (BrowserFragment starts from it; the launcher sets it with userId and userName). */
    public String url;
    /** The signed-in user's preferences (getUserId() is the device owner's id). */
    public AppPreferences preferences;

    public DeviceViewModel(Application application) {
        super(application);
        // The Application must be an OscarApplication whose appComponent is an AppComponent, or
        // these casts throw ClassCastException.
        AppComponent component = (AppComponent)((OscarApplication) application).appComponent;
        // BaseViewModel has already set these four from the same providers, and they are fetched
        // again here.
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        // Reads the user id once, at construction.
        preferences = component.preferencesProvider.get();
        userName = preferences.getUserId();
    }

}
