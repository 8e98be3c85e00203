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

/** The taxi dashboard's rides switch opens the rides filter; "Past rides" lists the cancelled ride instead of the upcoming one. */
@RunWith(RobolectricTestRunner.class)
public class RidesFilterTest {

    @Test
    public void thePastRidesFilterListsThePastRides() {
        Backend driver = new Backend("driver@example.com", "driver123");
        String ride = "{\"customer\":\"5f0000000000000000000001\",\"plannedStartAt\":\"";
        String upcoming = driver.call("api/v2/rides/create", ride + Instant.now().plusSeconds(1800)
                + "\",\"from\":{\"stopId\":\"st01\"},\"destination\":{\"stopId\":\"st02\"}}").getAsJsonObject("ride").get("id").getAsString();
        String past = driver.call("api/v2/rides/create", ride + Instant.now().plusSeconds(172800)
                + "\",\"from\":{\"stopId\":\"st03\"},\"destination\":{\"stopId\":\"st01\"}}").getAsJsonObject("ride").get("id").getAsString();
        driver.call("api/v2/rides/" + past + "/cancel", "{}");
        try {
            ShadowSettings.setCanDrawOverlays(true); // granted, so no permission dialog over the dashboard
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "wait 3000", "click id:rides_switch", "click text:Past rides"));
            String before = app.screens.get(app.screens.size() - 3), list = app.screens.get(app.screens.size() - 1);
            assertTrue(before, before.contains("\"Main Station - Old Town Square\"") && !before.contains("\"General Hospital - Main Station\""));
            assertTrue(list, list.contains("#rides_switch \"Past rides\"") && list.contains("\"General Hospital - Main Station\"")
                    && !list.contains("\"Main Station - Old Town Square\""));
        } finally {
            driver.call("api/v2/rides/" + upcoming + "/cancel", "{}"); // off the dashboard's upcoming rides, which other tests read
        }
    }
}
