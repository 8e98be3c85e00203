package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui2.BrowserFragmentArgs;

/** The browser tile opens its page; a bookmark added there reaches the backend and shows on the browser's home; a page gets no location unasked; its arguments without the int flags compare equal. */
@RunWith(RobolectricTestRunner.class)
public class BrowserBookmarkTest {
    static final String ANNA = "5f0000000000000000000001";

    @Test
    public void aBookmarkAddedShowsOnTheBrowsersHome() {
        StartApp app = new StartApp();
        Backend family = new Backend("family@example.com", "family123");
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel",
                    "open oscar://app-open?type=browser&app_id=5e1a2b3c815be522bcf6a002&url=https%3A%2F%2Fwww.example.org%2F&bookmark_enabled=1&bookmarks=&whitelist=",
                    "wait 1000", "click id:add_bookmark", "wait 1500", "click id:home", "wait 500"));
            String page = app.screens.get(app.screens.size() - 5), home = app.screens.get(app.screens.size() - 1);
            assertTrue(page, page.contains("#url_bar \"https://www.example.org/\"") && page.contains("#add_bookmark"));
            assertTrue(home, home.contains("#title \"Browser favourites\"") && home.contains("#name \"https://www.example.org/\""));
            String held = family.call("api/v2/user/" + ANNA + "/data", null).getAsJsonObject("user").toString();
            assertTrue(held, held.contains("\"bookmarks\":[{\"title\":\"https://www.example.org/\",\"url\":\"https://www.example.org/\"}]"));
            // A page's location request is not granted, nor kept for its origin, without the user.
            boolean[] granted = {false};
            new BrowserFragment().new FullscreenChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.org", (origin, allow, retain) -> granted[0] = allow || retain);
            assertTrue("location granted", !granted[0]);
            assertTrue("args without flags", new BrowserFragmentArgs().equals(new BrowserFragmentArgs()));
        } finally {
            family.call("api/v2/browser/" + ANNA + "/bookmarks/set", "{\"bookmarks\":[]}");
        }
    }
}
