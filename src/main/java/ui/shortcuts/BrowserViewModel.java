/*
 * View model that takes its repositories and a CallSessionStore from the application's
 * AppComponent when it is constructed. The constructor leaves timer and timerTask null.
 */
package ui.shortcuts;

import android.app.Application;

import app.calls.CallSessionStore;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;
import com.lanlenex.oscar.OscarApplication;

import java.util.Timer;
import java.util.TimerTask;

public class BrowserViewModel extends BaseViewModel {

    public CallSessionStore settings;
    public TimerTask timerTask;
    public Timer timer;

    public BrowserViewModel(final Application context) {
        super(context);

        // The Application must be an OscarApplication whose appComponent is an AppComponent, or
        // these casts throw ClassCastException. Each provider's get() is called once per view
        // model.
        AppComponent appComponent = (AppComponent) ((OscarApplication) context).appComponent;
        this.authRepository = appComponent.settingsStoreProvider.get();
        this.apiRepository = appComponent.apiProvider.get();
        this.syncRepository = appComponent.syncProvider.get();
        this.cacheRepository = appComponent.cacheProvider.get();
        this.settings = appComponent.callSessionStoreProvider.get();
    }
}
