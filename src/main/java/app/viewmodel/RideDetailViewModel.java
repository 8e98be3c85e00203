/*
 * View model for one ride's detail screen. It holds the Ride, lets the user edit its total price
 * as a whole part and a fraction, and keeps the ride's duration current. Each time timerCallback
 * executes, updateRideDuration recomputes the elapsed minutes since the start, saves the ride on
 * the RideStore's disk executor and refreshes all bindings. The constructor fills the repositories
 * from the application's AppComponent; processingState, rideFinishedState, totalPrice and
 * confirmRequested carry screen events, and viewState records whether a ride has been loaded.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.DateUtils;

import app.viewmodel2.BaseViewModel;
import app.callbacks2.TimeUtil;
import app.data.RideStore;
import app.telemetry.StringUtils;
import app.di2.AppComponent;
import app.core.event.EventLiveData;
import app.launcher.TimestampedTask;

import java.util.Calendar;
import java.util.Date;

public class RideDetailViewModel extends BaseViewModel {
    public RideStore rideRepository;

    public TimestampedTask timerCallback;

    public Ride ride;

    public EventLiveData<Boolean> processingState = new EventLiveData<>();
    public EventLiveData<Boolean> rideFinishedState = new EventLiveData<>();
    public EventLiveData<Double> totalPrice = new EventLiveData<>();
    /** Set when the user asks to confirm the ride's price (the summary's confirm button). */
    public androidx.lifecycle.MutableLiveData<Boolean> confirmRequested = new androidx.lifecycle.MutableLiveData<>();
    public final ViewState viewState = new ViewState();

    /** Set once a ride has been loaded into this view model. */
    public static class ViewState {
        public final java.util.concurrent.atomic.AtomicBoolean rideLoaded = new java.util.concurrent.atomic.AtomicBoolean();
    }

    public RideDetailViewModel(Application app) {
        super(app);

        AppComponent component = (AppComponent) ((OscarApplication) app).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        rideRepository = component.rideStoreProvider.get();

        // The task only forwards to updateRideDuration; how often it runs is decided wherever it
        // is scheduled.
        timerCallback = new TimestampedTask() {
            @Override
            public void execute() {
                updateRideDuration();
            }
        };
    }

    public boolean hasTotalPrice() {
        return hasRide() && ride.getTotalPrice() != null;
    }

    public boolean hasRide() {
        return ride != null;
    }

    /** True once the shown ride has been ended in the app (CurrentRideFragment.endRide). */
    public boolean isEndedRide() {
        return hasRide() && ride.isEndedInApp();
    }

    public void setPriceFraction(int fraction) {
        String[] prices = StringUtils.splitPrice(ride.getTotalPrice(), 0);
        // The first element of the split is taken as the whole part and the fraction's digits are
        // appended after a dot: "12" with 45 gives 12.45 and with 5 gives 12.5. A negative
        // fraction yields text such as "12.-5", which parseDouble rejects with
        // NumberFormatException; ride must not be null.
        double price = Double.parseDouble(prices[0] + "." + fraction);
        ride.setTotalPrice(price);
    }

    public void setPriceWhole(int whole) {
        String[] prices = StringUtils.splitPrice(ride.getTotalPrice(), 2);
        // Mirror of setPriceFraction: the second element of the split is kept as the fraction, so
        // 15 with "45" gives 15.45.
        double price = Double.parseDouble(whole + "." + prices[1]);
        ride.setTotalPrice(price);
    }

    public final void updateRideDuration() {
        if (ride != null) {
            Date startedAt = ride != null? ride.getStartedAt(): null;
            Date rideStart = null;
            if(startedAt != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(startedAt);
                cal.set(Calendar.SECOND, 0);
                // Seconds and milliseconds are cleared, so the count runs from the start of the
                // start minute: started 10:00:50, at 10:02:10 the difference is 130 s, giving 2
                // minutes instead of 1.
                cal.set(Calendar.MILLISECOND, 0);
                rideStart = cal.getTime();
            }
            Calendar calendar = DateUtils.calendar;
            int ridesMinutes = 0;
            if (rideStart != null) {
                long diff = TimeUtil.now() - rideStart.getTime();
                // The int cast binds to diff before the divisions, so the millisecond difference
                // must fit in an int, about 24.8 days. Without a start time the duration stays 0.
                ridesMinutes = (int) diff / 1000 / 60;
            }
            ride.setDurationMins(ridesMinutes);
            // The ride is captured in a local so the background save writes this object even if
            // ride is replaced before the executor runs.
            Ride current = ride;
            rideRepository.executors.diskExecutor.execute(() -> rideRepository.save(current)); // Room refuses the main thread
            // Property id 0 is data binding's id for all properties, so every binding on this view
            // model rereads its values.
            notifyPropertyChanged(0);
        }
    }

    /** Redraws every binding of this view model. */
    public void refresh() {
        notifyPropertyChanged(0);
    }
}
