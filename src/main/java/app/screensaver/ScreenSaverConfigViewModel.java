/*
 * Fills the inherited repositories and a ScreenSaverScheduler from the application's AppComponent
 * at construction, and keeps the application for later use.
 */
package app.screensaver;

import android.app.Application;

import app.launcher.ScreenSaverScheduler;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;

import app.di2.AppComponent;

public class ScreenSaverConfigViewModel extends BaseViewModel {

    /** Request code of the end-of-screen-saver alarm the screen schedules (ScreenSaverFragment). */
    public int alarmRequestCode;
    public ScreenSaverScheduler scheduler;
    public final Application application;

    public ScreenSaverConfigViewModel(Application application) {
        super(application);
        this.application = application;

        // The casts require the Application to be an OscarApplication whose appComponent is an
        // AppComponent; otherwise construction throws ClassCastException.
        final AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        scheduler = component.mapProvider.get();
    }
}
