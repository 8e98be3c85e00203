package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * A friend request sent to the senior on the backend shows in the senior's notification centre, and
 * Reject there takes it off the list; an announcement from her admin shows with its Ok only, which takes it off.
 * Signed out and in again, neither comes back: the backend's recent notifications leave acknowledged ones out.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void aFriendRequestShowsInTheNotificationCentreAndRejectMarksItSeen() throws Exception {
        String last = "Dvorak" + System.nanoTime() % 100000, email = "karel." + last + "@example.com";
        HttpResponse<String> signUp = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/signup/account"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email
                        + "\",\"password\":\"karel123\",\"first\":\"Karel\",\"last\":\"" + last + "\",\"project\":\"picomus\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(signUp.body(), signUp.statusCode() == 201);
        String karelId = JsonParser.parseString(signUp.body()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
        Backend karel = new Backend(email, "karel123");
        karel.call("api/v2/friend/invite?email=senior@example.com", null);
        new Backend("family@example.com", "family123").call("api/v2/notifications/create",
                "{\"userId\":\"5f0000000000000000000001\",\"model\":\"announcement\",\"title\":\"From Petr\",\"text\":\"Tea at five\"}");

        StartApp app = new StartApp();
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=notificationCenter", "wait 2000",
                    "click text:Reject", "wait 2000", "click text:Ok", "wait 1000", "click id:close", "click text:Settings", "click id:profile_layout", "click id:logout", "click text:Yes",
                    "click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123", "click id:bLogin", "wait 3000", "click text:Cancel",
                    "open oscar://app-open?type=notificationCenter", "wait 2000"));
            String centre = app.screens.get(8), announcement = centre.split("\"Tea at five\"")[1].split("LinearLayout|#btn_clear_all")[0];
            assertTrue(centre, centre.contains("#rlNotifications") && centre.contains("#tvUserName \"Karel " + last + "\""));
            assertTrue(announcement, announcement.contains("#bIgnore \"Ok\"") && !announcement.contains("#bAction") && !announcement.contains("#bCancel"));
            String after = app.screens.get(10);
            assertTrue(after, !after.contains("Karel " + last));
            assertTrue(!app.screens.get(12).contains("Tea at five"));   // its Ok takes it off
            String again = app.screens.get(25), recent = new Backend("senior@example.com", "senior123").call("api/v2/notifications/recent", null).toString();
            assertTrue(again, again.contains("#title_clear_all") && !again.contains("Tea at five") && !again.contains("Karel " + last));   // signed in again: still gone
            assertTrue(recent, !recent.contains(karelId) && !recent.contains("Tea at five"));
        } finally {
            // The request itself stays with the backend; taken back so that the senior's contacts are as seeded.
            karel.call("api/v2/friend/cancel?friendId=5f0000000000000000000001", null);
        }
    }
}
