package com.lanlenex.oscar.model.remote;

/** Starts a ride at the driver's location. */
public class StartRideRequest {
    private DriverLocation startLocation;

    public StartRideRequest() {
    }

    public StartRideRequest(DriverLocation startLocation) {
        this.startLocation = startLocation;
    }

    public DriverLocation getStartLocation() { return startLocation; }
    public void setStartLocation(DriverLocation startLocation) { this.startLocation = startLocation; }
}
