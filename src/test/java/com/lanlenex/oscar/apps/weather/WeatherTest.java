package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The weather app, opened as its home tile opens it, shows the backend's forecast for where the
 * device is (a GPS fix in Prague, location allowed).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void weatherShowsTheForecastForTheDevicesPlace() {
        Context context = RuntimeEnvironment.getApplication();
        // Allowed up front, as the user allows them: the phone state asked at start, then the location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.08);
        fix.setLongitude(14.42);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).simulateLocation(fix);

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=weather", "wait 3000"));
        String weather = app.screens.get(app.screens.size() - 1);
        // The nearest station's name, the hours from now on and a row a day.
        assertTrue(weather, weather.contains("#city \"Prague\"") && weather.contains("#time \"Now\"") && weather.contains("#max_temp \""));
    }
}
