package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

/** The forecast for one hour; time is "yyyy-MM-dd HH:mm". */
public class HourForecast {
    private String time;
    @SerializedName("temp_c")
    private double tempC;
    @SerializedName("temp_f")
    private double tempF;
    private WeatherCondition condition;

    public String getTime() { return time; }
    public String getTemperature(Weather.Degree degree) { return Weather.format(degree == Weather.Degree.CELSIUS ? tempC : tempF); }
    public WeatherCondition getCondition() { return condition; }
}
