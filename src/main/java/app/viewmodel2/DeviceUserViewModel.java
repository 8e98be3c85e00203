package app.viewmodel2;

import androidx.lifecycle.ViewModel;

/** The activity's record of which user's device the remote admin screens are showing. */
public class DeviceUserViewModel extends ViewModel {
    public String deviceId;
}
