package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The senior's operator tile asks for a call back: the backend holds her open request, the call-requested screen says so, and its Ok goes back home. */
@RunWith(RobolectricTestRunner.class)
public class CallRequestedTest {

    @Test
    public void theTileRequestsACallAndOkGoesHome() {
        Backend senior = new Backend("senior@example.com", "senior123");
        StartApp app = new StartApp();
        JsonArray requests = new JsonArray();
        app.actions.put("read", () -> requests.addAll(senior.call("api/v2/callrequests/list", null).getAsJsonArray("callRequests")));
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=operator", "wait 1000",
                    "do read", "click text:Ok", "wait 500"));
        } finally {
            requests.forEach(r -> senior.call("api/v2/callrequests/close", "{\"callRequestId\":\"" + r.getAsJsonObject().get("_id").getAsString() + "\"}"));
        }
        String requested = app.screens.get(8), home = app.screens.get(app.screens.size() - 1);
        assertTrue(requests.toString(), requests.size() == 1);
        assertTrue(requested, requested.contains("\"Call requested\"") && requested.contains("\"Someone will call you back soon.\""));
        assertTrue(home, home.contains("#grid_item_label \"Contacts\"") && !home.contains("\"Call requested\""));
    }
}
