package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The forecast for one day ("yyyy-MM-dd"): the day's range and condition, and its hours. */
public class Forecast {
    private String date;
    private Day day;
    private List<HourForecast> hour;

    public String getDate() { return date; }
    public Day getDay() { return day; }
    public List<HourForecast> getHour() { return hour; }

    public static class Day {
        @SerializedName("maxtemp_c")
        private double maxTempC;
        @SerializedName("maxtemp_f")
        private double maxTempF;
        @SerializedName("mintemp_c")
        private double minTempC;
        @SerializedName("mintemp_f")
        private double minTempF;
        private WeatherCondition condition;

        public String getTemperatureMax(Weather.Degree degree) { return Weather.format(degree == Weather.Degree.CELSIUS ? maxTempC : maxTempF); }
        public String getTemperatureMin(Weather.Degree degree) { return Weather.format(degree == Weather.Degree.CELSIUS ? minTempC : minTempF); }
        public WeatherCondition getCondition() { return condition; }
    }
}
