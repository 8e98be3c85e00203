// Stands in for Play services' fused location client (play-services-location needs the Play services app, absent
// here): it reports what the platform's LocationManager gives, from its GPS and network providers.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix the enabled providers hold, or null. */
    Location lastLocation() {
        Location best = null;
        for (String provider : PROVIDERS) {
            if (!manager.isProviderEnabled(provider)) continue;
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    public Task<Location> getLastLocation() { return Tasks.forResult(lastLocation()); }

    /** Asks the enabled providers for updates (GPS only for high accuracy), handing each fix to the callback on the looper. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        int[] left = { request.numUpdates };
        LocationListener listener = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                if (left[0]-- <= 0) return;
                if (left[0] == 0) removeLocationUpdates(callback);
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
            @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
            @Override public void onProviderEnabled(String provider) { }
            @Override public void onProviderDisabled(String provider) { }
        };
        boolean any = false;
        for (String provider : PROVIDERS) {
            if (request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY && provider.equals(LocationManager.GPS_PROVIDER) && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) continue;
            if (!manager.isProviderEnabled(provider)) continue;
            manager.requestLocationUpdates(provider, request.interval, 0f, listener, target);
            any = true;
        }
        listeners.put(callback, listener);
        boolean available = any;
        // As a fused provider does, a request is answered with the newest fix the device holds, then its availability.
        new android.os.Handler(target).post(() -> {
            Location fix = lastLocation();
            if (fix != null && listeners.get(callback) == listener) listener.onLocationChanged(fix);
            callback.onLocationAvailability(new LocationAvailability(available));
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
