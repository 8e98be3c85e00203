package com.lanlenex.oscar.apps.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The taxi driver places a new ride from the dashboard's new-ride form: two of the backend's taxi
 * stops and the senior found by name. The backend then holds the ride for the senior, and the
 * dashboard lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRideTest {

    @Test
    public void theDriverPlacesARideForTheSenior() {
        Backend driver = new Backend("driver@example.com", "driver123");
        String query = "api/v2/rides/get?customer=5f0000000000000000000001";
        int before = driver.call(query, null).getAsJsonArray("rides").size();

        try {
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail driver@example.com", "type id:etPassword driver123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "wait 2000", "click id:new_ride", "wait 1000",
                    "click id:from_layout", "click text:Old Town Square", "click id:to_layout", "click text:General Hospital",
                    "type id:etWho Anna", "wait 1000", "choose id:etWho 0", "click id:btn_place_new_ride", "wait 2000"));

            JsonArray rides = driver.call(query, null).getAsJsonArray("rides");
            assertEquals(app.screens.get(app.screens.size() - 1), before + 1, rides.size());
            JsonObject ride = rides.get(rides.size() - 1).getAsJsonObject();
            assertEquals("st02", ride.getAsJsonObject("from").get("stopId").getAsString());
            assertEquals("st03", ride.getAsJsonObject("destination").get("stopId").getAsString());
            String dashboard = app.screens.get(app.screens.size() - 1);
            assertTrue(dashboard, dashboard.contains("#rides_list") && dashboard.contains("\"Old Town Square - General Hospital\""));
        } finally { // the new ride off the dashboard's upcoming rides, which other tests read
            JsonArray rides = driver.call(query, null).getAsJsonArray("rides");
            if (rides.size() > before) driver.call("api/v2/rides/" + rides.get(rides.size() - 1).getAsJsonObject().get("id").getAsString() + "/cancel", "{}");
        }
    }
}
