// Stands in for Play services' LocationResult (play-services-location needs the Play services app, absent here).
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) { this.locations = locations; }

    public static LocationResult create(List<Location> locations) { return new LocationResult(new ArrayList<>(locations)); }

    public List<Location> getLocations() { return locations; }

    /** The newest location, or null when there is none. */
    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }

    @Override
    public String toString() { return "LocationResult" + locations; }
}
