package webapp;

import androidx.lifecycle.ViewModel;

import app.core.event.EventLiveData;

/**
 * Shared between WebViewActivity and the web app screen it hosts: enabled asks the screen to go
 * back (the activity's back key sets it); saved answers whether the screen stays (false closes the
 * activity).
 */
public class NavViewModel extends ViewModel {
    public final EventLiveData<Boolean> enabled = new EventLiveData<>();
    public final EventLiveData<Boolean> saved = new EventLiveData<>();
}
