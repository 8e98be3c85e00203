package shared;

import androidx.lifecycle.ViewModel;


/** The activity's guide state: a UiEvent on enabled marks the in-app guide as done. */
public class GuideViewModel extends ViewModel {
    public final androidx.lifecycle.MutableLiveData<Object> enabled = new androidx.lifecycle.MutableLiveData<>();
}
