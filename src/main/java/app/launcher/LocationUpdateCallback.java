/*
 * Callback for the single fused location request from LocationFetcher. A fix is saved to the
 * repository and delivered to result as a LatLng. When the provider reports no location, it falls
 * back to a mode 0 LocationFetcher, whose Location a LocationObserver converts into the same
 * result.
 */
package app.launcher;

import android.location.Location;

import app.executor.ExecutorHolder;
import app.opentok.tasks.DispatchTask;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;

public class LocationUpdateCallback extends LocationCallback {

    public final LocationHelper helper;
    public final BaseActivity activity;
    public final MutableLiveData result;

    public LocationUpdateCallback(LocationHelper helper, BaseActivity activity, MutableLiveData result){
        this.helper = helper;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        // The fallback fetcher writes to its own LiveData. observeForever keeps the
        // LocationObserver attached with no lifecycle owner, and the observer forwards into
        // result.
        if(!availability.isLocationAvailable()){
            FirebaseCrashlytics.getInstance().log("onLocationAvailability. isLocationAvailable = false");
            MutableLiveData lastLocation = new MutableLiveData<>();
            LocationFetcher fetcher = new LocationFetcher(helper, activity, lastLocation);
            ExecutorHolder executors = activity.appExecutors;
            DispatchTask task = new DispatchTask(activity, fetcher);
            executors.executor.execute(task);
            lastLocation.observeForever(new LocationObserver(result));
        } else {
            // When location is available, null is still posted to result; the fix itself arrives
            // through onLocationResult.
            result.postValue(null);
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        FirebaseCrashlytics.getInstance().log("getLocationUpdates. locationResult " + locationResult);
        Location location = locationResult.getLastLocation();
        if(location != null){
            helper.mapController.saveCurrentLocation((float) location.getLatitude(), (float)location.getLongitude());
        }
        Location lastLocation = locationResult.getLastLocation();
        // A result with no location leaves result untouched and saves nothing.
        if (null != lastLocation) {
            result.setValue(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }
}
