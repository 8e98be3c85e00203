/*
 * Exposes a single completed event for observers and adds nothing else to the base view model.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.core.event.EventLiveData;
import app.viewmodel2.BaseViewModel;

public class ToggleViewModel extends BaseViewModel {
    public EventLiveData<Boolean> completed = new EventLiveData<>();

    public ToggleViewModel(@NonNull Application application) {
        super(application);
    }
}
