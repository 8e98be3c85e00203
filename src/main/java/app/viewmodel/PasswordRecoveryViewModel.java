/*
 * Holds the password recovery form state, which PasswordRecoveryCallback posts to: the entered
 * email, a loading event and an error string resource event.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.core.event.EventLiveData;
import app.viewmodel2.BaseViewModel;

public class PasswordRecoveryViewModel extends BaseViewModel {
    public EventLiveData<Boolean> isLoading = new EventLiveData<>();
    public EventLiveData<Integer> errorResId = new EventLiveData<>();
    public String email;

    public PasswordRecoveryViewModel(@NonNull Application application) {
        super(application);
    }
}
