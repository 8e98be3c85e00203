/*
 * View model that only gathers dependencies from the application's AppComponent, so the
 * Application must be an OscarApplication. It takes the shared BaseViewModel services plus a
 * ChatSyncWiring and AppPreferences, and defines no behaviour of its own.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import app.data.ChatSyncWiring;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.viewmodel2.BaseViewModel;

public class HistoryViewModel extends BaseViewModel {
    public AppPreferences pref;
    public ChatSyncWiring rideRepo;

    public HistoryViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        this.rideRepo = appComponent.importerProvider.get();
        this.pref = appComponent.preferencesProvider.get();
    }
}
