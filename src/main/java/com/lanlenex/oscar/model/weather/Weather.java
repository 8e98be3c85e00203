package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The weather of a place as the server sends it: the place, the current weather and the forecast. */
public class Weather {
    private Location location;
    private Current current;
    private ForecastDays forecast;

    public Location getLocation() { return location; }
    public Current getCurrent() { return current; }
    public ForecastDays getForecast() { return forecast; }

    public String getCurrentTemperature(Degree degree) {
        return format(degree == Degree.CELSIUS ? current.tempC : current.tempF);
    }

    /** Today's lowest temperature (the first forecast day), or null without a forecast. */
    public String getTemperatureMin(Degree degree) {
        return today() == null ? null : today().getDay().getTemperatureMin(degree);
    }

    public String getTemperatureMax(Degree degree) {
        return today() == null ? null : today().getDay().getTemperatureMax(degree);
    }

    private Forecast today() {
        return forecast == null || forecast.forecastday == null || forecast.forecastday.isEmpty() ? null : forecast.forecastday.get(0);
    }

    /** A temperature as shown: rounded to whole degrees. */
    static String format(double temperature) {
        return String.valueOf(Math.round(temperature));
    }

    public static class Location {
        @SerializedName("name")
        private String city;

        public String getCity() { return city; }
    }

    public static class Current {
        @SerializedName("temp_c")
        private double tempC;
        @SerializedName("temp_f")
        private double tempF;
        private WeatherCondition condition;

        public WeatherCondition getCondition() { return condition; }
    }

    public static class ForecastDays {
        private List<Forecast> forecastday;

        public List<Forecast> getForecastday() { return forecastday; }
    }

    /** The unit temperatures are shown in; its text value is what the settings store. */
    public enum Degree {
        CELSIUS("celsius"), FAHRENHEIT("fahrenheit");

        private final String textValue;

        Degree(String textValue) {
            this.textValue = textValue;
        }

        public String getTextValue() { return textValue; }

        public static Degree fromString(String text) {
            for (Degree degree : values()) {
                if (degree.textValue.equals(text)) {
                    return degree;
                }
            }
            return CELSIUS;
        }
    }
}
