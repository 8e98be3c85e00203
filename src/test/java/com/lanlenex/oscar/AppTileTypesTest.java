package com.lanlenex.oscar;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tiles that open by their url: the dashboard tile brings back the home grid; an http tile's PUT is sent; the news tile opens the user's news page. */
@RunWith(RobolectricTestRunner.class)
public class AppTileTypesTest {

    @Test
    public void dashboardAndNewsTilesOpenTheirScreens() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=weather", "wait 500",
                "open oscar://app-open?type=dashboard", "wait 500",
                "open oscar://app-open?type=http&url=api%2Fv1%2Fsupport%2Fsend&method=PUT", "wait 1000", "open oscar://app-open?type=news&app_id=5e1a2b3c815be522bcf6a003", "wait 1000"));
        String home = app.screens.get(app.screens.size() - 5), news = app.screens.get(app.screens.size() - 1);
        assertTrue(home, home.contains("#grid_item_label \"Contacts\"") && !home.contains("#city \"Prague\""));
        assertTrue(app.screens.get(app.screens.size() - 3).contains("toast: Success"));
        // The seeded senior's news page (settings.newsPage), in the web view's screen.
        assertTrue(news, news.startsWith("== wait 1000 -> WebViewActivity") && news.contains("#url_bar \"https://news.example.org/\""));
    }
}
