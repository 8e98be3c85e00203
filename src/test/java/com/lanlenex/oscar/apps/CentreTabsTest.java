package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The centre's Alerts tab lists its clients, and its Call requests tab the request a client (Marie) made. */
@RunWith(RobolectricTestRunner.class)
public class CentreTabsTest {

    @Test
    public void alertsAndCallRequestsShowTheBackendsData() {
        Backend marie = new Backend("marie@example.com", "marie123");
        String request = marie.call("api/v2/callrequests/create", "{\"reason\":\"Just to talk\"}").get("_id").getAsString();
        StartApp app = new StartApp();
        try {
            app.run(CentreHomeTest.concat(CentreHomeTest.SIGN_IN, List.of("click id:menu_alerts", "wait 1000",
                    "click id:menu_call_requests", "wait 2000")));
        } finally {
            marie.call("api/v2/callrequests/close", "{\"callRequestId\":\"" + request + "\"}");
        }
        String alerts = app.screens.get(9), requests = app.screens.get(app.screens.size() - 1);
        assertTrue(alerts, alerts.contains("#empty") && alerts.contains("\"Marie Dvorak\"") && alerts.contains("\"Karel Svoboda\""));
        assertTrue(requests, requests.contains("#rvCallRequests") && requests.contains("#user_name \"Marie Dvorak\"") && requests.contains("#tvTime"));
    }
}
