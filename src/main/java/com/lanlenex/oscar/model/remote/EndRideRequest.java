/*
 * Sends a ride's price as a double together with a DriverLocation, which Gson writes under the key
 * stoppedGPS.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class EndRideRequest {
    private double         price;

    @SerializedName("stoppedGPS")
    private DriverLocation driverLocation;

    /**
     * Stores both values as given. This is the only constructor and it needs both values, so there
     * is no no-argument form.
     */
    public EndRideRequest(double _price, DriverLocation _driverLocation) {
        price = _price;
        driverLocation = _driverLocation;
    }

    public DriverLocation getDriverLocation() {
        return driverLocation;
    }
    public double getPrice() {
        return price;
    }

    public void setDriverLocation(DriverLocation driverLocation) {
        this.driverLocation = driverLocation;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // price prints with double formatting, for example 12.5 or 12.0.
        return "EndRideRequest{" +
                "price=" + price +
                ", driverLocation=" + driverLocation +
                '}';
    }
}
