/*
 * View model that only gathers dependencies from the application's AppComponent. It takes the
 * shared BaseViewModel services plus a TaxiStationPresenter kept in settings.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import app.data.TaxiStationPresenter;
import app.di2.AppComponent;
import app.viewmodel2.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {
    public static final int DEFAULT_TYPE = 0;
    public TaxiStationPresenter settings;

    public SettingsViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        this.settings = appComponent.mapperProvider.get();
    }
}
