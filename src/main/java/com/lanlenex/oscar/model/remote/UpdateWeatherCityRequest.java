package com.lanlenex.oscar.model.remote;

/** Sets the city the weather is shown for. */
public class UpdateWeatherCityRequest {
    private String name;
    private double lat;
    private double lon;

    public UpdateWeatherCityRequest() {
    }

    public UpdateWeatherCityRequest(String name, double lat, double lon) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
