// Stands in for Play services' FusedLocationProviderApi (play-services-location needs the Play services app, absent here).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    /** The newest fix of the platform's enabled providers, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        return new FusedLocationProviderClient(client.getContext()).lastLocation();
    }
}
