package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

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

/** Sign-up with e-mail: a new user fills the form, lands on the main screen with her project's tiles (Settings among them), her password kept out of the app's preferences, and can then sign in on the backend. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void signingUpWithEmailCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        String email = "new" + System.currentTimeMillis() + "@example.com";
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "click id:signup", "type id:first_name Jana", "type id:last_name Dvorak",
                "type id:etEmail " + email, "type id:etPassword secret123", "click id:next", "wait 3000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> MainActivity") && last.contains("#grid_item_label \"Settings\""));
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).contains("pass"));
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email + "\",\"password\":\"secret123\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(login.body(), login.statusCode() == 200 && login.body().contains("\"first\":\"Jana\""));
    }
}
