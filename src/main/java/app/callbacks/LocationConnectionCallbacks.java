package app.callbacks;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;

import app.core.AppContext;

/**
 * Reads one last known location after connecting, sends it over the socket if one exists, then
 * disconnects.
 */
public class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final BaseActivity activity;

    public LocationConnectionCallbacks(BaseActivity phase) {
        this.activity = phase;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Location lastLocation = null;

        // A missing location permission raises SecurityException, which is caught here. The
        // location then stays null and nothing is sent.
        try {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(activity.googleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (lastLocation != null) {
            PackageManager pm = activity.getPackageManager();
            ComponentName componentName = new ComponentName(activity, MainActivity.class);
            pm.setComponentEnabledSetting(componentName, 1, 1);

            if (AppContext.holder.getSocketConnection() != null) {
                AppContext.holder.getSocketConnection().sendLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }

        // Disconnects whether or not a location was found, so each connect sends at most one
        // location.
        activity.googleApiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
