package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The weather's city choice: a typed name the device's geocoder doesn't know leaves the choice open;
 * a city it knows (Berlin) goes to the backend and the forecast shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherCityTest.DeviceGeocoder.class)
public class WeatherCityTest {
    /** The device's geocoder, which knows Berlin (Robolectric's finds no name). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double a, double b, double c, double d) {
            List<Address> found = new ArrayList<>();
            if (!name.equals("Berlin")) return found;
            Address berlin = new Address(Locale.GERMANY);
            berlin.setLocality(name);
            berlin.setCountryName("Germany");
            berlin.setLatitude(52.52);
            berlin.setLongitude(13.40);
            found.add(berlin);
            return found;
        }
    }

    @Test
    public void aTypedCityChangesTheForecast() {
        StartApp app = new StartApp();
        app.actions.put("Atlantis", () -> search(app, "Atlantis"));
        app.actions.put("Berlin", () -> search(app, "Berlin"));
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=weather", "wait 2000",
                    "click id:ibLocation", "wait 500", "do Atlantis", "wait 1000", "do Berlin", "wait 3000"));
        } finally {
            new com.lanlenex.oscar.Backend("senior@example.com", "senior123").call("api/v2/weather/5f0000000000000000000001/city", "{}");
        }
        String unknown = app.screens.get(app.screens.size() - 3), weather = app.screens.get(app.screens.size() - 1);
        assertTrue(unknown, unknown.contains("#tvCurrentLocation"));
        assertTrue(weather, weather.contains("#city \"Berlin\""));
    }

    /** The user types a name in the place search and presses search. */
    static void search(StartApp app, String name) {
        EditText field = (EditText) StartApp.touch(((ViewGroup) app.current().findViewById(R.id.fLocationAutocomplete)).getChildAt(0));
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
