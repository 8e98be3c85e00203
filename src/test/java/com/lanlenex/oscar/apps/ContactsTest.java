package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The signed-in senior's contacts screen, opened from the main screen, lists her friends from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /** Sign in, then the Contacts tile of the home screen (its apps come on the socket the login connects). */
    public static final List<String> TO_CONTACTS = List.of("click id:login", "type id:etEmail senior@example.com",
            "type id:etPassword senior123", "click id:bLogin", "wait 3000", "click text:Cancel",
            "click text:Contacts", "wait 1000");

    @Test
    public void contactsScreenListsTheSeniorsFriends() {
        StartApp app = new StartApp();
        app.run(TO_CONTACTS);
        String last = app.screens.get(app.screens.size() - 1);
        // seed: Anna's one friend (and favourite) is Petr Novak
        assertTrue(last, last.contains("#contacts_title \"Contacts\"") && last.contains("#contact_list"));
        assertTrue(last, last.contains("#item_contact_name \"Petr Novak\""));
    }
}
