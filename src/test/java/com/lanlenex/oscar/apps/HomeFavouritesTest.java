package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import app.socket.SocketMessageHandler;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The senior's home row shows her favourites once the contacts permission is answered; a tap on one calls him. While she
 * is signed in, a favourite that her family removes leaves her row (the backend's favorites:removed). A favorites:set
 * answer without data (a failed request's) is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFavouritesTest {
    static final String ANNA = "5f0000000000000000000001", PETR = "5f0000000000000000000002", JAN = "5f0000000000000000000003";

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

    @Test
    public void aFavouritesSetWithoutDataIsDropped() {
        new SocketMessageHandler(((OscarApplication) RuntimeEnvironment.getApplication()).appComponent.pushHandlerProvider.get(), 28)
                .onEvent("{\"success\":false,\"code\":404,\"http_code\":404,\"data\":null}");
    }

    @Test
    public void herHomeRowLosesAFavouriteHerFamilyRemoves() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS");
        Backend family = new Backend("family@example.com", "family123"), anna = new Backend("senior@example.com", "senior123");
        String request = new Backend("driver@example.com", "driver123").call("api/v2/friend/invite?email=senior@example.com", null).get("friendRequestId").getAsString();
        anna.call("api/v2/friend/confirm?id=" + request, null);
        family.call("api/v2/favorites/add", "{\"userId\":\"" + ANNA + "\",\"favoriteId\":\"" + JAN + "\"}");
        StartApp app = new StartApp();
        app.actions.put("remove", () -> family.call("api/v2/favorites/remove", "{\"userId\":\"" + ANNA + "\",\"favoriteId\":\"" + PETR + "\"}"));
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "do remove", "wait 3000"));
            String before = app.screens.get(6), after = app.screens.get(app.screens.size() - 1);
            assertTrue(before, before.contains("#text \"Petr Novak\""));
            assertTrue(after, after.contains("#text \"Jan Kral\"") && !after.contains("Petr Novak"));
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + JAN, null);
            family.call("api/v2/favorites/set", "{\"userId\":\"" + ANNA + "\",\"favorites\":[{\"favoriteId\":\"" + PETR + "\"}]}");
        }
    }
}
