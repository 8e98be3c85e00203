/*
 * Observer with two uses, chosen by constructor. Mode 0 turns each Location into a LatLng in a
 * result LiveData. Mode 1 shows a toast with the size of a list on a DebugFragment.
 */
package app.launcher;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.debug.DebugFragment;

import java.util.Collections;
import java.util.List;

public final class LocationObserver implements Observer {
    public final Object source;
    public final int mode;

    public LocationObserver(MutableLiveData result) {
        this.mode = 0;
        this.source = result;
    }

    public LocationObserver(DebugFragment fragment) {
        mode = 1;
        source = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode){
            case 0: {
                MutableLiveData result = (MutableLiveData) source;
                // The location is wrapped in a one-item LocationResult and read back as its last
                // location. A found fix becomes a LatLng; otherwise null is posted.
                Location lastLocation = LocationResult.create(Collections.singletonList((Location) object))
                        .getLastLocation();
                if (lastLocation != null) {
                    result.setValue(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                } else {
                    result.postValue(null);
                }
                return;
            }
            default: {
                BaseFragment fragment = (DebugFragment) source;
                // The observed value must be a List or null; for example, three items show "Unread
                // 3".
                List list = (List) object;
                if (list != null) {
                    fragment.showToastText("Unread " + list.size());
                } else {
                    fragment.showToastText("Null ");
                }
                return;
            }
        }

    }
}
