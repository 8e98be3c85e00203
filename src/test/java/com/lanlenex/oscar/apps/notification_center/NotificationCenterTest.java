package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertTrue;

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

/** A friend request sent to the senior on the backend shows in the senior's notification centre. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void aFriendRequestShowsInTheNotificationCentre() throws Exception {
        String email = "karel" + System.nanoTime() + "@example.com";
        HttpResponse<String> signUp = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/signup/account"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email
                        + "\",\"password\":\"karel123\",\"first\":\"Karel\",\"last\":\"Dvorak\",\"project\":\"picomus\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(signUp.body(), signUp.statusCode() == 201);
        new Backend(email, "karel123").call("api/v2/friend/invite?email=senior@example.com", null);

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=notificationCenter", "wait 2000"));
        String centre = app.screens.get(app.screens.size() - 1);
        assertTrue(centre, centre.contains("#rlNotifications") && centre.contains("#tvUserName \"Karel Dvorak\""));
    }
}
