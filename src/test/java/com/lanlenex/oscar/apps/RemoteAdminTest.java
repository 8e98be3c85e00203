package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The senior's admin (family@example.com, Anna's friend and admin) opens her remote admin from her
 * contact page ("Manage"): her dashboard shows her favourite (seed: Petr Novak, the admin himself),
 * and from her contacts tab the admin sends a friend request in her name, which the backend holds; a favourite's remove on
 * her dashboard takes him off her favourites on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAdminTest {
    static final String ANNA = "5f0000000000000000000001", PETR = "5f0000000000000000000002", JAN = "5f0000000000000000000003";

    @Test
    public void theFamilyMemberAddsAContactForTheSenior() {
        StartApp app = new StartApp();
        Backend family = new Backend("family@example.com", "family123");
        try {
            app.run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Contacts", "wait 1000",
                    "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000",
                    "click text:Dashboard", "wait 2000", "click text:Contacts", "wait 2000",
                    "click id:add_contact", "wait 1000", "type id:search_src_text Kral", "wait 1500",
                    "click id:send_friend_request", "wait 1500"));
            String dashboard = app.screens.get(14), last = app.screens.get(app.screens.size() - 1);
            assertTrue(dashboard, dashboard.contains("#bClose \"Close\"") && dashboard.contains("#user_name \"Anna Novak\"") && dashboard.contains("#text \"Petr Novak\""));
            assertTrue(last, last.contains("#item_contact_name \"Jan Kral\"") && last.contains("#cancel_friend_request"));
            String pending = family.call("api/v2/user/" + ANNA + "/data", null).get("pendingRequests").toString();
            assertTrue(pending, pending.contains("\"originator\":{\"id\":\"" + ANNA) && pending.contains("\"contact\":{\"id\":\"" + JAN));
        } finally {
            family.call("api/v2/friend/cancel?userId=" + ANNA + "&friendId=" + JAN, null);
        }
    }

    @Test
    public void aFavouriteRemovedOnHerDashboardLeavesHerFavouritesOnTheBackend() {
        Backend family = new Backend("family@example.com", "family123"), anna = new Backend("senior@example.com", "senior123");
        String request = new Backend("driver@example.com", "driver123").call("api/v2/friend/invite?email=senior@example.com", null).get("friendRequestId").getAsString();
        anna.call("api/v2/friend/confirm?id=" + request, null);
        family.call("api/v2/favorites/add", "{\"userId\":\"" + ANNA + "\",\"favoriteId\":\"" + JAN + "\"}");
        try {
            new StartApp().run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Contacts", "wait 1000",
                    "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000", "click text:Dashboard", "wait 2000",
                    "click id:remove_btn", "wait 2000", "click id:bClose", "wait 1000"));
            String favourites = anna.call("api/v2/user/" + ANNA + "/data", null).get("favorites").toString();
            assertTrue(favourites, !favourites.contains(PETR) && favourites.contains(JAN));
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + JAN, null);
            family.call("api/v2/favorites/set", "{\"userId\":\"" + ANNA + "\",\"favorites\":[{\"favoriteId\":\"" + PETR + "\"}]}");
        }
    }
}
