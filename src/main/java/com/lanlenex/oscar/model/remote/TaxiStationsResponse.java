/*
 * Wraps the list of taxi stations returned by the server, read from the JSON key stops.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.TaxiStation;

import java.util.List;

public class TaxiStationsResponse {
    /**
     * Stays null, not empty, when the response has no stops key.
     */
    @SerializedName("stops")
    private List<TaxiStation> stations;

    public List<TaxiStation> getStations() {
        return stations;
    }

    public void setStations(List<TaxiStation> stations) {
        this.stations = stations;
    }

    @Override
    public String toString() {
        return "TaxiStationsResponse{" +
                "stations=" + stations +
                '}';
    }
}
