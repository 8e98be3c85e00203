package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The centre's Alerts tab lists its clients, and its Call requests tab the request a client (Marie) made, also back from her remote admin. */
@RunWith(RobolectricTestRunner.class)
public class CentreTabsTest {

    @Test
    public void alertsAndCallRequestsShowTheBackendsData() {
        Backend marie = new Backend("marie@example.com", "marie123");
        String request = marie.call("api/v2/callrequests/create", "{\"reason\":\"Just to talk\"}").get("_id").getAsString();
        StartApp app = new StartApp();
        try {
            app.run(CentreHomeTest.concat(CentreHomeTest.SIGN_IN, List.of("click id:menu_alerts", "wait 1000",
                    "click id:menu_call_requests", "wait 2000", "click id:btnRemote", "wait 1000", "back", "wait 1000")));
        } finally {
            marie.call("api/v2/callrequests/close", "{\"callRequestId\":\"" + request + "\"}");
        }
        String alerts = app.screens.get(9), requests = app.screens.get(app.screens.size() - 1);
        assertTrue(alerts, alerts.contains("#empty") && alerts.contains("\"Marie Dvorak\"") && alerts.contains("\"Karel Svoboda\""));
        assertTrue(requests, requests.contains("#rvCallRequests") && requests.contains("#user_name \"Marie Dvorak\"") && requests.contains("#tvTime"));
        // Back from her remote admin, the list's view is made again: its receivers are still registered once.
        java.util.Map<?, List<?>> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app.current()), "mReceivers");
        receivers.forEach((receiver, records) -> assertTrue(receiver + " " + records.size(), !(receiver instanceof CallRequestsFragment.CallRequestsListener) || records.size() == 1));
    }
}
