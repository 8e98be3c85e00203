package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The senior's home row shows her favourites once the contacts permission is answered; a tap on one calls him. */
@RunWith(RobolectricTestRunner.class)
public class HomeFavouritesTest {

    @Test
    public void homeRowShowsHerFavouritesAndATapCallsOne() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "allow", "allow", "click text:Cancel", "click text:Petr Novak", "allow",
                "wait 1000", "click id:button_hangup"));
        String home = app.screens.get(8), call = app.screens.get(11);
        assertTrue(home, home.matches("(?s).*#user_list\n\\s+LinearLayout\n.*#text \"Petr Novak\".*#apps_fragment.*"));
        assertTrue(call, call.contains("-> CallActivity") && call.contains("#call_status \"Ringing"));
    }
}
