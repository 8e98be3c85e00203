package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertFalse;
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
 * The senior removes a friend who is not her favourite from his contact page (menu, Remove contact, Yes): the backend no
 * longer lists him, and her favourite Petr stays on the home's row (the friend list's reload keeps a staying link's flag).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveContactTest {
    static final String ANNA = "5f0000000000000000000001", JAN = "5f0000000000000000000003";

    @Test
    public void aRemovedFriendGoesAndHerFavouritesStay() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS");
        Backend anna = new Backend("senior@example.com", "senior123");
        String request = new Backend("driver@example.com", "driver123").call("api/v2/friend/invite?email=senior@example.com", null).get("friendRequestId").getAsString();
        anna.call("api/v2/friend/confirm?id=" + request, null);
        StartApp app = new StartApp();
        List<String> steps = new ArrayList<>(ContactsTest.TO_CONTACTS);
        steps.addAll(List.of("click text:Jan Kral", "click id:ivMenu", "click text:Remove contact", "click text:Yes, remove", "wait 3000"));
        try {
            app.run(steps);
            String home = app.screens.get(app.screens.size() - 1);
            assertFalse(anna.call("api/v2/user/" + ANNA + "/data", null).getAsJsonArray("friends").toString().contains(JAN));
            assertTrue(home, home.contains("#user_list") && home.contains("#text \"Petr Novak\""));
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + JAN, null);
        }
    }
}
