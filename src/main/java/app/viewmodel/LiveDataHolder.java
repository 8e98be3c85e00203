/*
 * A BaseHolder subclass that adds no state of its own.
 */
package app.viewmodel;

import app.lifecycle.BaseHolder;
import androidx.lifecycle.MutableLiveData;

public class LiveDataHolder extends BaseHolder {

    public LiveDataHolder() {
        new MutableLiveData<>();
    }
}
