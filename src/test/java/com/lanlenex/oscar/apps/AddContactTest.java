package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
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
import java.util.ArrayList;
import java.util.List;

/**
 * From the contacts screen's add-contact entry the senior finds a new user of the backend by name and
 * sends a friend request: the row offers to cancel it and the backend holds the request.
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    @Test
    public void theSeniorFindsAUserAndSendsAFriendRequest() throws Exception {
        String last = "Svoboda" + System.nanoTime() % 100000;
        HttpResponse<String> signUp = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/signup/account"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"eva." + last
                        + "@example.com\",\"password\":\"eva12345\",\"first\":\"Eva\",\"last\":\"" + last + "\",\"project\":\"picomus\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(signUp.body(), signUp.statusCode() == 201);

        List<String> steps = new ArrayList<>(ContactsTest.TO_CONTACTS);
        steps.addAll(List.of("click id:add_contact", "wait 1000", "type id:search_src_text " + last, "wait 2000",
                "click id:send_friend_request", "wait 2000"));
        StartApp app = new StartApp();
        app.run(steps);
        String found = app.screens.get(app.screens.size() - 3), sent = app.screens.get(app.screens.size() - 1);
        assertTrue(found, found.contains("#item_contact_name \"Eva " + last + "\"") && found.contains("#send_friend_request"));
        assertTrue(sent, sent.contains("#cancel_friend_request") && !sent.contains("#send_friend_request"));
        JsonObject eva = new Backend("senior@example.com", "senior123").call("api/v2/contact/search?query=" + last, null)
                .getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertTrue(eva.toString(), eva.get("requested").getAsBoolean());
    }
}
