/*
 * View model for creating a ride: createNewRide builds a fresh Ride owned by the current user, and
 * the two station setters fill its pickup and drop-off. The constructor fills the repositories
 * inherited from BaseViewModel, a RideStore and the preferences from the application's
 * AppComponent. createNewRide must run before either setter, because both write into newRide and
 * would throw NullPointerException while it is still null. warningMessage and createdEvent are
 * one-shot events for the screen.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;

import java.util.Calendar;
import java.util.Date;

import app.viewmodel2.BaseViewModel;
import app.data.RideStore;
import app.di2.AppComponent;
import app.core.event.EventLiveData;
import app.launcher.AppPreferences;

public class NewRideViewModel extends BaseViewModel {
    public RideStore rideRepository;

    public static final int DEFAULT_ID = 0;

    public Ride newRide;
    public boolean isCreating;
    public EventLiveData<Boolean> createdEvent = new EventLiveData<>();
    // A string resource id, posted when the form asks for a different choice (same pickup and drop-off).
    public EventLiveData<Integer> warningMessage = new EventLiveData<>();
    public AppPreferences preferences;

    public NewRideViewModel(Application app) {
        super(app);

        // Casting to OscarApplication fails with ClassCastException for any other Application.
        AppComponent component = (AppComponent) ((OscarApplication) app).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        rideRepository = component.rideStoreProvider.get();

        preferences = component.preferencesProvider.get();
    }

    public void createNewRide() {
        this.newRide = new Ride();
        // Driver and creator both take the user id from preferences, so the creator drives the
        // ride.
        newRide.setDriverID(preferences.getUserId());
        newRide.setCreatedBy(preferences.getUserId());
        newRide.setCreatedAt(new Date());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 5);
        // The planned start is the creation time plus 5 minutes, with Calendar carrying into the
        // hour or day: 10:58 gives 11:03 and 23:57 gives 00:02 the next day.
        newRide.setPlannedStartAt(cal.getTime());
    }

    public void setPickupStation(TaxiStation station) {
        newRide.setFromStation(station);
    }

    public void setDropOffStation(TaxiStation station) {
        newRide.setToStation(station);
    }
}
