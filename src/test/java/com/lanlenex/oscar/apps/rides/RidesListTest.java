package com.lanlenex.oscar.apps.rides;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Instant;
import java.util.List;

/** A ride row on the taxi dashboard opens the rides list, which shows the driver's rides with their passengers and stops' names. */
@RunWith(RobolectricTestRunner.class)
public class RidesListTest {

    @Test
    public void aRideRowOpensTheRidesList() {
        Backend driver = new Backend("driver@example.com", "driver123");
        String id = driver.call("api/v2/rides/create", "{\"customer\":\"5f0000000000000000000001\",\"plannedStartAt\":\""
                + Instant.now().plusSeconds(600) + "\",\"from\":{\"stopId\":\"st02\"},\"destination\":{\"stopId\":\"st01\"}}")
                .getAsJsonObject("ride").get("id").getAsString();
        try {
            ShadowSettings.setCanDrawOverlays(true); // granted, so no permission dialog over the dashboard
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "wait 3000", "click text:Old Town Square - Main Station", "wait 1000"));
            String list = app.screens.get(app.screens.size() - 1);
            // The list holds every ride of the driver (other tests' too): each row with its passenger and its stops' names.
            assertTrue(list, list.contains("#back_image") && list.contains("#name \"Anna Novak\"") && list.contains("#description \"") && !list.contains("null"));
        } finally {
            driver.call("api/v2/rides/" + id + "/cancel", "{}"); // off the dashboard's upcoming rides, which other tests read
        }
    }
}
