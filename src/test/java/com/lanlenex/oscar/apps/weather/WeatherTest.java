package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The weather app, opened as its home tile opens it (the home's phone and contacts permissions allowed), asks for the location and, allowed, shows the backend's
 * forecast for where the device is (its GPS fix, in Prague); a city typed in its settings is there when they open again.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void weatherShowsTheForecastForTheDevicesPlace() {
        StartApp app = new StartApp();
        app.actions.put("close", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed());
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "allow", "allow", "click text:Cancel", "open oscar://app-open?type=weather", "allow", "wait 3000",
                "click id:settings", "type id:etCity Berlin", "do close", "click id:settings"));
        String weather = app.screens.get(app.screens.size() - 5), settings = app.screens.get(app.screens.size() - 1);
        // The nearest station's name, the hours from now on and a row a day.
        assertTrue(weather, weather.contains("#city \"Prague\"") && weather.contains("#time \"Now\"") && weather.contains("#max_temp \""));
        // The current condition in words (the backend's codes' texts).
        assertTrue(weather, weather.matches("(?s).*#conditions \"(Sunny|Partly cloudy|Cloudy|Patchy rain possible|Light rain|Light snow)\".*"));
        assertTrue(settings, settings.contains("#etCity \"Berlin\""));
    }
}
