package com.lanlenex.oscar.apps.ride;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.List;

/**
 * The taxi driver's ride started (and not finished) on the backend is the current ride: after
 * sign-in the tab bar's currentRide tab (project seniortaxi) is selected and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentRideTest {

    @Test
    public void theStartedRideShowsOnTheCurrentRideTab() {
        Backend driver = new Backend("driver@example.com", "driver123");
        String id = driver.call("api/v2/rides/create", "{\"customer\":\"5f0000000000000000000001\",\"plannedStartAt\":\"" + Instant.now()
                + "\",\"from\":{\"stopId\":\"st01\"},\"destination\":{\"stopId\":\"st03\"}}").getAsJsonObject("ride").get("id").getAsString();
        driver.call("api/v2/rides/" + id + "/start", "{}");
        try {
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "wait 3000"));
            String ride = app.screens.get(app.screens.size() - 1);
            assertTrue(ride, ride.contains("#navigation_bar_item_large_label_view \"Current ride\"") && ride.contains("#start_time_title")
                    && ride.contains("\"Main Station\"") && ride.contains("\"General Hospital\"") && ride.contains("\"Anna Novak\""));
        } finally {
            driver.call("api/v2/rides/" + id + "/end", "{}");   // no current ride left for the tests after
        }
    }
}
