package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The senior's admin mode, from the Settings tile's admin entry, the contacts permission granted before: her contacts and
 * her apps show. She takes her favourite Petr off and, through the add tile (kept after her loaded contacts), makes her new
 * friend Jan one; Close saves her favourites (current without the tile, minus removed plus added: Jan alone) and goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminModeTest {
    static final String ANNA = "5f0000000000000000000001", PETR = "5f0000000000000000000002", JAN = "5f0000000000000000000003";

    @Test
    public void adminModeShowsTheSeniorsContactsAndAppsAndSavesHerFavourites() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS");
        Backend anna = new Backend("senior@example.com", "senior123");
        String request = new Backend("driver@example.com", "driver123").call("api/v2/friend/invite?email=senior@example.com", null).get("friendRequestId").getAsString();
        anna.call("api/v2/friend/confirm?id=" + request, null);
        StartApp app = new StartApp();
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                    "click text:Admin mode", "wait 2000", "click id:remove_btn", "click id:image",
                    "click text:Jan Kral", "click id:close", "click id:close_btn", "wait 500"));
            String admin = app.screens.get(10), last = app.screens.get(app.screens.size() - 1);
            assertTrue(admin, admin.contains("#text \"Petr Novak\"") && admin.contains("#grid_item_label \"Contacts\""));
            assertTrue(last, last.contains("#profile_layout"));
            List<String> favourites = new ArrayList<>();
            anna.call("api/v2/user/" + ANNA + "/data", null).getAsJsonArray("favorites").forEach(f -> favourites.add(f.getAsJsonObject().get("userID").getAsString()));
            assertEquals(List.of(JAN), favourites);
        } finally {
            anna.call("api/v2/favorites/set", "{\"userId\":\"" + ANNA + "\",\"favorites\":[{\"favoriteId\":\"" + PETR + "\"}]}");
            anna.call("api/v2/friend/remove?friendId=" + JAN, null);
        }
    }
}
