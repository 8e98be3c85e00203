package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * On a device of a project with social sign-up (seed: seniorhome), "Log in with Google" goes to Play services'
 * sign-in: cancelled there, the sign-in screen is back without its wait; answered (the account in
 * signin.google.account), it signs up on the backend under the account's name, keeps the account's Google id and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    static final String ACCOUNT = "Eva Google <eva.google@example.com>";

    @BeforeClass
    public static void device() {
        System.setProperty("project", "seniorhome");
        System.setProperty("signin.google.account", ACCOUNT);
    }

    @Test
    public void googleSignInSignsUpAndOpensTheMainScreen() throws Exception {
        StartApp app = new StartApp();
        app.actions.put("cancel", () -> app.answer(Activity.RESULT_CANCELED, null));
        app.actions.put("google", () -> app.answer(Activity.RESULT_OK, new Intent()));
        app.run(List.of("click id:login", "click id:google_register", "do cancel", "click id:google_register", "do google", "wait 3000"));
        String cancelled = app.screens.get(3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(cancelled, cancelled.contains("#google_register") && !cancelled.contains("Please wait"));
        assertTrue(last, last.contains("-> MainActivity") && last.contains("#apps_fragment"));
        String accounts = Arrays.toString(AccountManager.get(RuntimeEnvironment.getApplication()).getAccounts());
        assertTrue(accounts, accounts.contains("name=Google Eva Google,"));
        String googleId = RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("googleUserID", null);
        assertTrue(googleId, UUID.nameUUIDFromBytes("eva.google@example.com".getBytes(StandardCharsets.UTF_8)).toString().equals(googleId));
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/login/google"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"access_token\":\"" + ACCOUNT + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(login.body(), login.body().contains("\"first\":\"Eva\",\"last\":\"Google\""));
    }
}
