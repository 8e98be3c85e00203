/*
 * Puts a device location, or null, into a MutableLiveData once a permission result arrives. Mode 0
 * tries the GPS and network last-known fixes, then falls back to the fused provider's last
 * location through a second fetcher in mode 2, whose onSuccess delivers it. Other modes ask the
 * fused provider for one fresh update through LocationUpdateCallback, storing the client and
 * callback on the shared LocationHelper.
 */
package app.launcher;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.support.BooleanCallback;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;

import java.util.concurrent.TimeUnit;

public final class LocationFetcher implements BooleanCallback, OnSuccessListener<Location> {
    // 0: read the last known location, 2: handle the fused provider's last location,
    // any other value: request a single location update
    public final int mode;
    public final LocationHelper helper;
    public final MutableLiveData result;
    public final BaseActivity activity;

    public LocationFetcher(LocationHelper helper, MutableLiveData result, BaseActivity activity,int mode) {
        this.mode = mode;
        this.helper = helper;
        this.result = result;
        this.activity = activity;
    }

    /**
     * Shortcut for mode 0, the last-known-location path.
     */
    public LocationFetcher(LocationHelper helper,BaseActivity activity,MutableLiveData result){
        this.mode =0;
        this.helper = helper;
        this.activity=activity;
        this.result =result;
    }

    @Override
    public void onResult(boolean granted) {
        switch (mode){
            case 0: {
                if (granted) {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // GPS is preferred over network, and a provider counts only when it is enabled
                    // and holds a cached fix. setValue needs the main thread, while the denied
                    // branch uses postValue, which works from any thread.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            && locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                        result.setValue(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                            && locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
                        result.setValue(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                    } else {
                        // With no cached fix, asks the fused provider; a mode 2 fetcher is the
                        // success listener and posts the fix.
                        LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                                .addOnSuccessListener(new LocationFetcher(helper, result, activity, 2));
                    }
                } else {
                    result.postValue(null);
                }
                return;
            }
            default: {
                if (!granted) {
                    result.setValue(null);
                } else {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // A client and callback already stored on the helper mean a request is in
                    // progress, so this call posts null instead of starting a second one.
                    if (helper.locationClient != null && helper.locationCallback != null) {
                        result.postValue(null);
                    } else {
                        // Requests a single update at balanced power accuracy, with an interval of
                        // 5 minutes (300000 ms) and a fastest interval of 1 minute (60000 ms).
                        LocationRequest request = new LocationRequest();
                        TimeUnit unit = TimeUnit.MINUTES;
                        request.setInterval(unit.toMillis(5L));
                        request.setNumUpdates(1);
                        request.setFastestInterval(unit.toMillis(1L));
                        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                        // The client and callback are stored before the request so that the check
                        // above sees them on the next call.
                        helper.locationClient = LocationServices.getFusedLocationProviderClient(activity);
                        LocationUpdateCallback callback = new LocationUpdateCallback(helper, activity, result);
                        helper.locationCallback = callback;
                        helper.locationClient.requestLocationUpdates(request, callback, null);
                    }
                }
                return;
            }
        }
    }


    @Override
    public void onSuccess(Location location) {
        // Receives the fused provider's last location, which may be null. A fix is posted and also
        // saved as float latitude and longitude through the repository.
        FirebaseCrashlytics.getInstance().log("getLastLocation. location " + location);
        if (location != null) {
            result.postValue(location);
            helper.mapController.saveCurrentLocation((float) location.getLatitude(), (float) location.getLongitude());
        } else {
            result.postValue(null);
        }
    }
}
