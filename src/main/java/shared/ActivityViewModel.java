package shared;

import androidx.lifecycle.ViewModel;

import app.core.event.EventLiveData;

/** The activity's events for its screens: enabled fires when the back key is pressed on a screen that handles it. */
public class ActivityViewModel extends ViewModel {
    public final EventLiveData<Boolean> enabled = new EventLiveData<>();
}
