package app.telemetry;

import android.location.Location;

public final class LocationState {
    /**
     * location is fixed at construction and may be null when no fix was found.
     */
    public final Location location;

    public boolean locationEnabled; // whether location collection is enabled
    public boolean locationUsed; // whether location access was permitted and queried

    public LocationState(boolean locationEnabled, boolean locationUsed, Location location) {
        this.locationEnabled = locationEnabled;
        this.locationUsed = locationUsed;
        this.location = location;
    }
}
