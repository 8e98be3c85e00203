/*
 * Publishes LocationState values (enabled flag, whether a lookup was made, last known location) to
 * listeners. Each time the event bus given to the constructor reports a change whose current value
 * is FOREGROUND, it looks up a fresh last-known location and queues a notification to all
 * listeners. Each newly added listener also gets its own state through a queued task. A null
 * lookup keeps the previous location, so a state may carry an older one. A lookup needs fine or
 * coarse location permission.
 */
package app.telemetry;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.flurry.sdk.s0_2;
import com.flurry.sdk.w2_2;
import com.flurry.sdk.x2_2;
import com.flurry.sdk.y2_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationProvider extends w2_2<LocationState> {
    public boolean locationEnabled = true;
    /**
     * Set true only when a provider lookup is attempted and false when neither permission is
     * granted; it is left unchanged while collection is disabled.
     */
    public boolean locationQueried = false;
    public Location lastLocation;
    public ValueListener<ChangePair> foregroundListener;

    public LocationProvider(y2_2 eventBus) {
        super("LocationProvider");

        foregroundListener = new ValueListener<ChangePair>() {
            @Override
            public void accept(ChangePair states) {
                if (states.current == x2_2.FOREGROUND) {
                    // Only a non-null result replaces lastLocation, so a failed lookup keeps the
                    // earlier fix.
                    Location location = findLastLocation();
                    if (location != null) {
                        lastLocation = location;
                    }
                    LocationState state = new LocationState(locationEnabled, locationQueried, lastLocation);

                    e(new NotifyListenersTask(LocationProvider.this, state));
                }
            }
        };
        // Subscribes at construction, so foreground changes are tracked for the provider's whole
        // life.
        eventBus.j(foregroundListener);
    }

    @Override
    public final void j(ValueListener<LocationState> listener) {
        super.j(listener);
        // The first state is computed in a queued task rather than inline and goes only to the
        // listener just added.
        e(new s0_2() {
            @Override
            public final void a() {
                Location location = findLastLocation();
                if (location != null) {
                    lastLocation = location;
                }
                LocationState state = new LocationState(locationEnabled, locationQueried, lastLocation);
                listener.accept(state);
            }
        });
    }

    public final Location findLastLocation() {
        // With collection disabled, this returns null without touching locationQueried.
        if (!locationEnabled) {
            return null;
        }

        if (!PermissionChecker.hasFineLocationPermission()) { // coarse accuracy
            // the coarse permission result is checked once and cached
            AtomicBoolean coarseGranted = PermissionChecker.coarseLocationCache;
            if (coarseGranted != null ? !coarseGranted.get()
                    : !(PermissionChecker.coarseLocationCache = new AtomicBoolean(
                            PermissionChecker.hasPermission("android.permission.ACCESS_COARSE_LOCATION"))).get()) {
                locationQueried = false;
                return null;
            }
        }

        // Fine permission selects the passive provider; coarse permission alone selects the
        // network provider.
        String providerName = PermissionChecker.hasFineLocationPermission() ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationQueried = true;
        LocationManager locationManager = (LocationManager) AppContextHolder.appContext.getSystemService(Context.LOCATION_SERVICE);
        // Null when the location service is unavailable; getLastKnownLocation itself returns null
        // when the provider has no fix.
        return locationManager == null ? null : locationManager.getLastKnownLocation(providerName);
    }
}
