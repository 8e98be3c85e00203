// Stands in for Play services' LocationAvailability (play-services-location needs the Play services app, absent here).
package com.google.android.gms.location;

public class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) { this.available = available; }

    public boolean isLocationAvailable() { return available; }
}
