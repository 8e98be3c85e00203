package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.Ride;

/** One ride as the server returns it. */
public class RideResponse {
    private Ride ride;

    public Ride getRide() { return ride; }
    public void setRide(Ride ride) { this.ride = ride; }
}
