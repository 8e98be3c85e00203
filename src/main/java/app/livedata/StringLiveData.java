package app.livedata;

import androidx.lifecycle.MediatorLiveData;

/** Live text merged from other sources and updated from background work (update posts the value to the main thread). */
public class StringLiveData extends MediatorLiveData<String> {
    public void update(String value) {
        postValue(value);
    }
}
