package app.screensaver;

import android.app.Application;

import app.launcher.ScreenSaverScheduler;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;

import app.di2.AppComponent;

/**
 * Same component wiring as ScreenSaverViewModel but takes only the scheduler, not the event bus,
 * session store or timer.
 */
public class ScreenSaverConfigViewModel extends BaseViewModel {

    public int savedTimeout;
    public ScreenSaverScheduler alarmScheduler;

    public ScreenSaverConfigViewModel(Application application) {
        super(application);

        // The casts require application to be the expected subclass.
        final AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        alarmScheduler = component.mapProvider.get();
    }
}
