package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * On a device of a project with social sign-up (seed: seniorhome), "Log in with Facebook" on the sign-in screen
 * goes to Facebook's login, whose answer (the account in signin.facebook.account) signs up on the backend and
 * opens the main screen, where her account settings open saved; the backend then knows the Facebook account.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    static final String ACCOUNT = "Eva Facebook <eva.fb@example.com>";

    @BeforeClass
    public static void device() {
        System.setProperty("project", "seniorhome");
        System.setProperty("signin.facebook.account", ACCOUNT);
    }

    @Test
    public void facebookSignInSignsUpAndOpensTheMainScreen() throws Exception {
        StartApp app = new StartApp();
        // Facebook's login screen (an app of its own) answers OK.
        app.actions.put("facebook", () -> Shadows.shadowOf(app.current()).receiveResult(
                new Intent("com.facebook.FacebookActivity"), Activity.RESULT_OK, new Intent()));
        app.run(List.of("click id:login", "click id:facebook_register", "do facebook", "wait 3000", "click text:Cancel",
                "open oscar://app-open?type=settings", "wait 1000", "click id:profile_layout", "wait 1000"));
        String main = app.screens.get(4), account = app.screens.get(app.screens.size() - 1);
        assertTrue(main, main.contains("-> MainActivity") && main.contains("#apps_fragment"));
        // Her account settings open saved: logout offered, no Save.
        assertTrue(account, account.contains("#logout") && !account.contains("#save"));
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/login/facebook"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"access_token\":\"" + ACCOUNT + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(login.body(), login.statusCode() == 200);
    }
}
