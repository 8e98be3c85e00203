package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import app.socket.SocketMessageHandler;

import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * The signed-in senior's contacts screen, opened from the main screen, lists her friends from the backend; a
 * request she accepted before shows among them only, not again as pending. A status:change answer without data (a failed
 * request's) is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /** Sign in, then the Contacts tile of the home screen (its apps come on the socket the login connects). */
    public static final List<String> TO_CONTACTS = List.of("click id:login", "type id:etEmail senior@example.com",
            "type id:etPassword senior123", "click id:bLogin", "wait 3000", "click text:Cancel",
            "click text:Contacts", "wait 1000");

    @Test
    public void aStatusChangeWithoutDataIsDropped() {
        new SocketMessageHandler(((OscarApplication) RuntimeEnvironment.getApplication()).appComponent.pushHandlerProvider.get(), 12)
                .onEvent("{\"success\":false,\"code\":404,\"http_code\":404,\"data\":null}");
    }

    @Test
    public void contactsScreenListsTheSeniorsFriends() throws Exception {
        String name = "Hana" + System.nanoTime() % 100000, email = name + "@example.com";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/signup/account"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email
                        + "\",\"password\":\"hana12345\",\"first\":\"" + name + "\",\"last\":\"Mala\",\"project\":\"picomus\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        Backend anna = new Backend("senior@example.com", "senior123");
        JsonObject request = new Backend(email, "hana12345").call("api/v2/friend/invite?email=senior@example.com", null);
        anna.call("api/v2/friend/confirm?id=" + request.get("friendRequestId").getAsString(), null);
        StartApp app = new StartApp();
        try {
            app.run(TO_CONTACTS);
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + request.getAsJsonObject("usersData").getAsJsonObject("originator").get("id").getAsString(), null);
        }
        String last = app.screens.get(app.screens.size() - 1);
        // seed: Anna's one friend (and favourite) is Petr Novak; Hana is hers once, with no accept button
        assertTrue(last, last.contains("#contacts_title \"Contacts\"") && last.contains("#contact_list"));
        assertTrue(last, last.contains("#item_contact_name \"Petr Novak\"") && last.split(name + " Mala").length == 2 && !last.contains("#bAccept"));
    }
}
