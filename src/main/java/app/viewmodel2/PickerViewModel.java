/*
 * Adds three event streams to the base view model: a refreshing flag, and two that pair an integer
 * with a time of day or with a date.
 */
package app.viewmodel2;

import android.app.Application;

import java.util.Date;

import app.core.event.EventLiveData;
import app.core.event.PairEventLiveData;
import app.medication.TimeOfDay;

public class PickerViewModel extends BaseViewModel {

    public EventLiveData<Boolean> refreshing = new EventLiveData<>();
    public PairEventLiveData<Integer, TimeOfDay> scheduleByDay = new PairEventLiveData<>();
    public PairEventLiveData<Integer, Date> dateByDay = new PairEventLiveData<>();

    public PickerViewModel(Application application) {
        super(application);
    }

}
