package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Two full-screen notifications Petr has sent a senior of his (a client he creates, so no other test
 * sees them) show on her device after sign-in, newest first: Confirm acknowledges it on the backend and
 * the next one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenNotificationTest {

    @Test
    public void confirmAcknowledgesTheNotificationAndShowsTheNext() {
        Backend petr = new Backend("family@example.com", "family123");
        String email = "eva" + System.nanoTime() + "@example.com";
        String eva = petr.call("api/v2/user/signup/client", "{\"email\":\"" + email + "\",\"password\":\"eva123\",\"first\":\"Eva\",\"last\":\"Novak\"}")
                .getAsJsonObject("user").get("id").getAsString();
        for (String text : List.of("Doctor at three", "Lunch at noon", "Tea at five")) petr.call("api/v2/notifications/create",
                "{\"userId\":\"" + eva + "\",\"model\":\"announcement\",\"title\":\"From Petr\",\"text\":\"" + text + "\",\"showInFullscreen\":true}");
        // The newest, confirmed at an earlier sign-in, doesn't come up again.
        Backend me = new Backend(email, "eva123");
        me.call("api/v2/notifications/acknowledge", "{\"ids\":[" + me.call("api/v2/notifications/recent", null).getAsJsonArray("notifications").get(0).getAsJsonObject().get("id") + "]}");
        StartApp app = new StartApp();
        try {
            app.run(List.of("click id:login", "type id:etEmail " + email, "type id:etPassword eva123", "click id:bLogin", "wait 3000",
                    "click text:Cancel", "wait 4000", "click text:Confirm", "wait 1500"));
        } finally {
            petr.call("api/v2/friend/remove?friendId=" + eva, null);
        }
        String first = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(first, first.contains("\"From Petr\"") && first.contains("\"Lunch at noon\"") && first.contains("\"Confirm\""));
        assertTrue(last, last.contains("\"Doctor at three\""));
        String recent = new Backend(email, "eva123").call("api/v2/notifications/recent", null).toString();
        assertTrue(recent, !recent.contains("Lunch at noon") && recent.contains("Doctor at three"));   // acknowledged ones are left out
    }
}
