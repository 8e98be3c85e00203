package com.lanlenex.oscar.apps.taxidashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The taxi dashboard's upcoming rides offer Start and Cancel: Start asks the location (the permission
 * queued behind the phone's) and starts the first ride on the backend at the device's location, which then is the current
 * ride; Cancel ride asks the reason, which goes with the second ride's cancel, and the row leaves the dashboard at once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRideTest {

    @Test
    public void theDriverStartsOneRideAndCancelsAnother() {
        Backend driver = new Backend("driver@example.com", "driver123");
        for (JsonElement r : driver.call("api/v2/rides/get", null).getAsJsonArray("rides")) // other tests' upcoming rides off the list
            if (!r.getAsJsonObject().has("startedAt") && !r.getAsJsonObject().has("cancelledAt"))
                driver.call("api/v2/rides/" + r.getAsJsonObject().get("id").getAsString() + "/cancel", "{}");
        String ride = "{\"customer\":\"5f0000000000000000000001\",\"plannedStartAt\":\"";
        String first = driver.call("api/v2/rides/create", ride + Instant.now().plusSeconds(600) + "\",\"from\":{\"stopId\":\"st02\"},"
                + "\"destination\":{\"stopId\":\"st03\"}}").getAsJsonObject("ride").get("id").getAsString();
        String second = driver.call("api/v2/rides/create", ride + Instant.now().plusSeconds(1200) + "\",\"from\":{\"stopId\":\"st03\"},"
                + "\"destination\":{\"stopId\":\"st01\"}}").getAsJsonObject("ride").get("id").getAsString();
        try {
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "wait 2000", "click text:Start ride", "allow", "allow",
                    "wait 1000", "click text:Ok", "click text:Cancel ride", "type id:cancel_reason Passenger is ill", "click text:Ok",
                    "wait 1000", "click id:menu_current_ride"));
            String started = app.screens.get(11), cancelled = app.screens.get(16), current = app.screens.get(app.screens.size() - 1);
            assertTrue(started, started.contains("#message \"The ride has started\""));
            assertTrue(cancelled, app.screens.get(7).contains("\"General Hospital - Main Station\"") && !cancelled.contains("\"General Hospital - Main Station\""));
            assertTrue(current, current.contains("\"Old Town Square\"") && current.contains("\"General Hospital\"") && current.contains("\"Confirm\""));
            Map<String, JsonObject> rides = new HashMap<>();
            for (JsonElement r : driver.call("api/v2/rides/get", null).getAsJsonArray("rides"))
                rides.put(r.getAsJsonObject().get("id").getAsString(), r.getAsJsonObject());
            assertTrue(rides.get(first).toString(), rides.get(first).has("startedAt") && !rides.get(first).has("cancelledAt"));
            assertEquals(50.08, rides.get(first).getAsJsonObject("startedGPS").get("lat").getAsDouble(), 0.001); // the device's fix
            assertEquals(rides.get(second).toString(), "Passenger is ill", rides.get(second).get("reason").getAsString());
        } finally {
            driver.call("api/v2/rides/" + first + "/end", "{}"); // no current ride left for the tests after
            driver.call("api/v2/rides/" + second + "/cancel", "{}");
        }
    }
}
