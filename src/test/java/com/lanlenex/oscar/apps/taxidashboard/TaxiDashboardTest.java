package com.lanlenex.oscar.apps.taxidashboard;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.List;

/**
 * A taxi driver (project seniortaxi, whose first tab is "rides") lands on the taxi dashboard, which
 * lists the driver's upcoming rides as the backend holds them, with the stops' names.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiDashboardTest {

    @Test
    public void theDriverSeesTheUpcomingRide() {
        new Backend("driver@example.com", "driver123").call("api/v2/rides/create", "{\"customer\":\"5f0000000000000000000001\","
                + "\"plannedStartAt\":\"" + Instant.now().plusSeconds(86400) + "\",\"from\":{\"stopId\":\"st01\"},\"destination\":{\"stopId\":\"st03\"}}");

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "wait 2000"));
        String rides = app.screens.get(app.screens.size() - 1);
        assertTrue(rides, rides.contains("#rides_list") && rides.contains("#name \"Anna Novak\"")
                && rides.contains("\"Main Station - General Hospital\""));
    }
}
