package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;
import com.lanlenex.silvertech.R;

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
 * Settings, account, My subscription: the project subscription screen shows the project's page for an
 * unpaid user (nothing is ever paid here), with the members row of group owners hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void theProjectSubscriptionScreenShowsTheSubscriptionUnpaid() throws Exception {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                "click id:profile_layout", "wait 1000", "click id:button_my_subscription", "wait 1500"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("#wvSubscription") && !last.contains("#tvMembers"));
        String url = Shadows.shadowOf((WebView) app.current().findViewById(R.id.wvSubscription)).getLastLoadedUrl();
        assertTrue(url, url != null && url.contains("isActiveSubscription=false") && url.contains("paidUntil=-"));
        // The page the web view shows, from the project's subscriptionInfoUrl on the backend (asked at this test's host).
        URI page0 = URI.create(url);
        String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST).resolve(page0.getRawPath() + "?" + page0.getRawQuery())).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(page, page.contains("Not paid"));
    }
}
