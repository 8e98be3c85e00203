package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Declining a ringing call rejects it on the backend (so it ends for the caller) and closes the call screen. */
@RunWith(RobolectricTestRunner.class)
public class DeclineCallTest {

    @Test
    public void decliningARingingCallEndsItForTheCaller() {
        Backend petr = new Backend("family@example.com", "family123");
        String[] id = new String[1];
        StartApp app = new StartApp();
        app.actions.put("call", () -> id[0] = petr.call("api/v2/calls/create", "{\"participantIds\":[\""
                + IncomingCallTest.ANNA + "\"],\"instant\":false}").getAsJsonObject("call").get("id").getAsString());
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do call", "wait 2000",
                "click id:decline_btn", "wait 2000"));
        String ringing = app.screens.get(app.screens.size() - 3), after = app.screens.get(app.screens.size() - 1);
        assertTrue(ringing, ringing.contains("-> CallActivity") && ringing.contains("#decline_btn"));
        assertTrue(after, after.contains("-> MainActivity"));
        String active = petr.call("api/v2/calls/active", null).toString();
        assertTrue(active, !active.contains(id[0]));
    }
}
