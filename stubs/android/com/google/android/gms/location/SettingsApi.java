// Stands in for Play services' SettingsApi (play-services-location needs the Play services app, absent here): it
// checks the platform's location providers; there is no settings dialog to offer.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    /** LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE. */
    static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean highAccuracy = false;
        for (LocationRequest r : request.requests) highAccuracy |= r.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
        boolean ok = highAccuracy ? manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return new PendingResult<>(new LocationSettingsResult(ok ? Status.RESULT_SUCCESS : new Status(SETTINGS_CHANGE_UNAVAILABLE)));
    }
}
