package app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.db.model.Image;

/** A live image record that background work updates (update posts the value to the main thread). */
public class ImageLiveData extends MutableLiveData<Image> {
    public void update(Image value) {
        postValue(value);
    }
}
