// Stands in for Play services' LocationRequest (play-services-location needs the Play services app, absent here).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public LocationRequest setInterval(long millis) { this.interval = millis; return this; }

    public LocationRequest setFastestInterval(long millis) { this.fastestInterval = millis; return this; }

    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }

    public int getPriority() { return priority; }
}
