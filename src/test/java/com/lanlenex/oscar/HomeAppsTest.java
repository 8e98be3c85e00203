package com.lanlenex.oscar;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home screen's apps grid shows the user's dashboard apps as the backend holds them (sent on the
 * socket the login connects), and a tap on a tile opens its app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {

    @Test
    public void homeShowsTheBackendAppsAndATileOpensItsApp() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Notifications", "wait 2000"));
        String home = app.screens.get(app.screens.size() - 3);
        assertTrue(home, home.contains("#list_recycle") && home.contains("\"Contacts\"") && home.contains("\"Notifications\"")
                && home.contains("\"Settings\""));
        String opened = app.screens.get(app.screens.size() - 1);
        // The notification centre's screen, in place of the home screen.
        assertTrue(opened, !opened.contains("#list_recycle") && opened.contains("#title_clear_all"));
    }
}
