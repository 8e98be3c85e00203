package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;
import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * An oscar://sales link tapped outside the app (resolved as the system resolves it) opens the sales
 * screen, whose button leads to the project's subscription screen: the signed-in user's page, unpaid, from the backend's own address.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Test
    public void theSalesLinkOpensSalesAndItsButtonTheSubscription() {
        StartApp app = new StartApp();
        app.actions.put("link", () -> {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oscar://sales"));
            ResolveInfo to = app.current().getPackageManager().resolveActivity(link, 0);
            app.current().startActivity(link.setClassName(to.activityInfo.packageName, to.activityInfo.name));
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do link", "wait 2000", "click text:Cancel", "click id:sub_btn", "wait 1500"));
        String sales = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(sales, sales.contains("#sub_btn"));
        assertTrue(last, last.contains("#wvSubscription") && !last.contains("#tvMembers"));
        String url = Shadows.shadowOf((WebView) app.current().findViewById(R.id.wvSubscription)).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(TestApp.HOST + "subscription/info?") && url.contains("paidUntil=-"));
    }
}
