package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.Ride;
import java.util.List;

/** Rides of a driver or customer. */
public class RidesResponse {
    private List<Ride> rides;

    public List<Ride> getRides() { return rides; }
    public void setRides(List<Ride> rides) { this.rides = rides; }
}
