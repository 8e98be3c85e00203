package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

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

/** Settings from the main screen: the account entry's first name, saved, reaches the backend and the device that made it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changingTheFirstNameInAccountSettingsSavesItOnTheBackend() throws Exception {
        StartApp app = new StartApp();
        String user;
        try {
            // Signed in, the app shows the dashboard's apps (as HomeAppsTest); its Settings tile opens the settings list.
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                    "click id:profile_layout", "wait 1000", "type id:first_name Annie", "click id:save", "wait 2000"));
        } finally {
            user = edit("{\"email\":\"senior@example.com\",\"password\":\"senior123\"}", "user/login");
            edit("{\"first\":\"Anna\"}", "user/5f0000000000000000000001/edit");   // the seed's name back for the other tests
        }
        String settings = app.screens.get(8), last = app.screens.get(app.screens.size() - 1);
        assertTrue(settings, settings.contains("#profile_layout") && settings.contains("\"Anna Novak\""));
        assertTrue(last, last.contains("#username \"Annie Novak\""));   // saved, back on the settings list, refreshed
        assertTrue(user, user.contains("\"first\":\"Annie\""));
    }

    static String cookie;

    /** POSTs JSON to the backend (signed in by the first call's cookie) and returns the body. */
    static String edit(String json, String path) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/" + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        if (cookie != null) b.header("Cookie", cookie);
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        r.headers().firstValue("Set-Cookie").ifPresent(c -> cookie = c.split(";")[0]);
        return r.body();
    }
}
