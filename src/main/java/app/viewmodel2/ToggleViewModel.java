/*
 * Extends the base view model with two boolean event streams, enabled and saved; only saved has a
 * setter, which posts through postValueAsync.
 */
package app.viewmodel2;

import android.app.Application;

import app.core.event.EventLiveData;

public class ToggleViewModel extends BaseViewModel {

    public EventLiveData<Boolean> enabled = new EventLiveData<>();
    public EventLiveData<Boolean> saved = new EventLiveData<>();

    public ToggleViewModel(Application application) {
        super(application);
    }

    public void setSaved(boolean isSaved){
        this.saved.postValueAsync(isSaved);
    }

}
