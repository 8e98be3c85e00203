/*
 * Entry point for getting the user's location. requestLocation shows a confirm dialog when GPS is
 * off; otherwise it calls observeLocation. observeLocation runs a mode 1 LocationFetcher on the
 * activity's executor through a DispatchTask and returns LiveData, which a OneShotObserver relays
 * to the caller's callback. The client and callback fields are written by LocationFetcher and mark
 * a fused update request in progress.
 */
package app.launcher;

import android.content.Context;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import app.callbacks.MultiDialogClickListener;
import app.data.ErrorCallbackAdapter;
import app.data.WeatherRepository;
import app.executor.ExecutorHolder;
import app.opentok.tasks.DispatchTask;
import app.support.OneShotObserver;
import app.support.ValueCallback;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.silvertech.R;

public class LocationHelper {

    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    /**
     * Repository that receives each fix via saveCurrentLocation.
     */
    public WeatherRepository mapController;

    public LocationHelper(WeatherRepository mapController){
        this.mapController = mapController;
    }

    public final void showConfirmDialog(int message, BaseActivity activity, ValueCallback<LatLng> locationCallback,
                                   ValueCallback<Boolean> booleanCallback){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        // The dialog cannot be dismissed without a choice. Yes and no each get a
        // MultiDialogClickListener, the first built from the activity and the second from the
        // location callback, both sharing booleanCallback.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new MultiDialogClickListener(activity,booleanCallback))
                .setNegativeButton(R.string.no,new MultiDialogClickListener(locationCallback,booleanCallback));

        AlertDialog alert = builder.create();

        alert.show();
    }

    public void requestLocation(int message, MainActivity activity, ValueCallback<LatLng> locationCallback){
        LocationManager locationManager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );

        boolean enabled = isGpsEnabled(activity);

        // GPS is off: ask the user first
        if (!enabled) {
            // booleanCallback is null on this path, so the dialog listeners get no boolean
            // callback.
            showConfirmDialog(message,activity,locationCallback,null);
        }else{
            LiveData<LatLng> latLngLiveData = observeLocation(activity);
            ErrorCallbackAdapter errorCallbackAdapter = new ErrorCallbackAdapter(locationCallback,3);
            // The adapter wraps the caller's callback with the value 3, and OneShotObserver links
            // it to the LiveData.
            new OneShotObserver(latLngLiveData,errorCallbackAdapter);
        }
    }

    public LiveData<LatLng> observeLocation(BaseActivity activity){

        // Returned at once and filled later, possibly with null, when the fetcher finishes.
        final MutableLiveData<LatLng> result = new MutableLiveData<>();

        LocationFetcher locationFetcher = new LocationFetcher(this,result,activity,1);
        ExecutorHolder executors = activity.appExecutors;
        DispatchTask task = new DispatchTask(activity, locationFetcher);
        executors.executor.execute(task);

        return result;
    }
    /**
     * Checker to see if the GPS is enabled for this user.
     *
     * @return True if the GPS is enabled, false otherwise.
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns false rather than throwing when the location service is unavailable.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
