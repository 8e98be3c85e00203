package app.livedata;

import androidx.lifecycle.MutableLiveData;

/** Live text that background work updates (update posts the value to the main thread). */
public class StringLiveData extends MutableLiveData<String> {
    public void update(String value) {
        postValue(value);
    }
}
