package com.lanlenex.oscar.apps.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Instant;
import java.util.List;

/**
 * The taxi driver's ride started (and not finished) on the backend is the current ride: after
 * sign-in the tab bar's currentRide tab (project seniortaxi) is selected and shows it. Its Confirm
 * asks the location (the permission queued behind the phone's) and shows the fare, End ride and the
 * price pickers set to the fare; End ride ends it on the backend with the fare the driver turned the
 * pickers to and the device's location, and the app goes on to the rides tab; back on the current
 * ride tab, the confirm is not run again.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentRideTest {

    @Test
    public void theStartedRideShowsOnTheCurrentRideTabAndEnds() {
        Backend driver = new Backend("driver@example.com", "driver123");
        String id = driver.call("api/v2/rides/create", "{\"customer\":\"5f0000000000000000000001\",\"plannedStartAt\":\"" + Instant.now()
                + "\",\"estimatedPrice\":123.45,\"from\":{\"stopId\":\"st01\"},\"destination\":{\"stopId\":\"st03\"}}").getAsJsonObject("ride").get("id").getAsString();
        driver.call("api/v2/rides/" + id + "/start", "{}");
        try {
            StartApp app = new StartApp();
            StringBuilder shown = new StringBuilder();
            app.actions.put("turn", () -> { // the driver reads the pickers (whole part, separator, tens) and turns them to 130 and 50
                NumberPicker whole = (NumberPicker) app.current().findViewById(app.current().getResources().getIdentifier("numberpicker_input", "id", "android")).getParent();
                ViewGroup row = (ViewGroup) whole.getParent();
                NumberPicker tens = (NumberPicker) row.getChildAt(row.indexOfChild(whole) + 2);
                shown.append(whole.getValue()).append('.').append(tens.getDisplayedValues()[tens.getValue()]);
                turn(whole, 130);
                turn(tens, 5);
            });
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "wait 3000", "click text:Confirm", "allow", "allow",
                    "click text:Ok", "do turn", "click text:End ride", "wait 1000", "click text:Current ride", "wait 2000"));
            String ride = app.screens.get(7), confirmed = app.screens.get(10), after = app.screens.get(14);
            assertTrue(ride, ride.contains("#navigation_bar_item_large_label_view \"Current ride\"") && ride.contains("#start_time_title")
                    && ride.contains("\"Main Station\"") && ride.contains("\"General Hospital\"") && ride.contains("\"Anna Novak\""));
            assertTrue(confirmed, confirmed.contains("#alertTitle \"Ride fare\"") && confirmed.contains("MaterialButton \"End ride\"")
                    && confirmed.contains("NumberPicker"));
            assertEquals("123.40", shown.toString()); // the pickers set from the fare, 123.45
            assertTrue(after, after.contains("#navigation_bar_item_large_label_view \"Rides\"") && after.contains("#rides_list")); // ended: the rides tab
            JsonObject ended = null;
            for (JsonElement r : driver.call("api/v2/rides/get", null).getAsJsonArray("rides"))
                if (r.getAsJsonObject().get("id").getAsString().equals(id)) ended = r.getAsJsonObject();
            assertTrue(String.valueOf(ended), ended.has("finishedAt"));
            assertEquals(130.5, ended.get("price").getAsDouble(), 0.001); // the fare the pickers were turned to
            assertEquals(50.08, ended.getAsJsonObject("stoppedGPS").get("lat").getAsDouble(), 0.001); // the device's fix
        } finally {
            driver.call("api/v2/rides/" + id + "/end", "{}");   // no current ride left for the tests after (if End ride failed)
        }
    }

    /** A user's turn of a picker: it moves to the value and tells its listener. */
    static void turn(NumberPicker picker, int to) {
        int from = picker.getValue();
        picker.setValue(to);
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, from, to);
    }
}
