package live;

import androidx.lifecycle.MutableLiveData;

/** MutableLiveData under the name its callers use. */
public class LiveValue<T> extends MutableLiveData<T> {
    /** Posts the value, from any thread. */
    public void update(T value) {
        postValue(value);
    }
}
