package dashboard;

import java.util.Calendar;

import app.core.event.EventLiveData;
import app.lifecycle.BaseHolder;

/**
 * This class simply acts as a bridge for the live-data that shares the
 * chosen rides filter option and the dismissal of the RidesFilterDialog class
 */
public class FilterViewModel extends BaseHolder {
    
    public EventLiveData<Integer> selectedOption = new EventLiveData<>();
    public EventLiveData<Boolean> dismissEvent = new EventLiveData<>();
    /** The start and end dates chosen for the rides filter. */
    public EventLiveData<Calendar> startDateLiveData = new EventLiveData<>();
    public EventLiveData<Calendar> endDateLiveData = new EventLiveData<>();
    /**
     * Starts at FUTURE, so the first dialog shows next rides checked.
     */
    public int option = RidesFilterDialog.FUTURE;
    
    /** The ride in progress as CurrentRideFragment last loaded it (null when there is none). */
    public final androidx.lifecycle.MutableLiveData<com.lanlenex.oscar.model.Ride> currentRide = new androidx.lifecycle.MutableLiveData<>();

    /** CurrentRideFragment hands over the ride in progress, or null, whenever it loads it. */
    public void filterInputs(com.lanlenex.oscar.model.Ride ride) {
        this.currentRide.setValue(ride);
    }

    public void setOption(int option) {
        // The plain field is set first, so updateChecks can read it right away without waiting for
        // the async post.
        this.option = option;
        this.selectedOption.postValueAsync(option);
    }
}
