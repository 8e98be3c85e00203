/*
 * View model for the rides list. loadRides fetches the current user's rides with the session
 * token, and RideCallback kind 0 stores the result in the ride store while kind 1 reports failure.
 * Two setters hold the filter's date range.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;

import app.data.RideStore;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

public class RidesViewModel extends BaseViewModel {
    public static final int DEFAULT_TYPE = 0;
    public RideStore rideStore;
    public AppPreferences userStore;
    /** The rides filter's date range, in milliseconds. */
    public long selectedStartDate;
    public long selectedEndDate;

    public RidesViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountService = appComponent.uploadProvider.get();
        this.apiRepository = appComponent.sessionProvider.get();
        this.dispatcher = appComponent.dispatcherProvider.get();
        this.settingsStore = appComponent.pageProvider.get();
        appComponent.settingsProvider.get();
        this.rideStore = appComponent.rideStoreProvider.get();
        this.userStore = appComponent.preferencesProvider.get();
    }

    /**
     * The result reaches the screen through the ride store, not through this return value. The
     * returned Disposable lets the caller cancel the request, and the user id comes from
     * preferences.
     */
    public io.reactivex.disposables.Disposable loadRides() {
        ApiRepository apiRepository = this.apiRepository;
        String userId = this.userStore.getUserId();
        return apiRepository.applySchedulers(apiRepository.apiService.getRides(apiRepository.session.getToken(), userId, null))
                .subscribe(new RideCallback(this, 0), new RideCallback(this, 1));
    }

    /**
     * Neither date setter checks that start precedes end or triggers a reload.
     */
    public void updateSelectedStartDate(long millis) {
        this.selectedStartDate = millis;
    }

    public void updateSelectedEndDate(long millis) {
        this.selectedEndDate = millis;
    }
}
