package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

/** A weather condition: its icon code (also the key of its "weather_<code>" text) and icon address. */
public class WeatherCondition {
    @SerializedName("code")
    private String iconCode;
    @SerializedName("icon")
    private String iconUrl;

    public String getIconCode() { return iconCode; }
    public String getIconUrl() { return iconUrl; }
}
