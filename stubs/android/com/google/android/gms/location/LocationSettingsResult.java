// Stands in for Play services' LocationSettingsResult (play-services-location needs the Play services app, absent here).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
    private final Status status;

    LocationSettingsResult(Status status) { this.status = status; }

    @Override
    public Status getStatus() { return status; }
}
