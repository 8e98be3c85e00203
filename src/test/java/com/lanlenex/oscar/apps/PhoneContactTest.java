package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * A phone contact added from the dialler's "add contact" is written to the device's contacts and
 * listed among the contacts; edited from its page, the device's contact takes the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactTest {

    @Test
    public void aPhoneContactIsAddedListedAndEdited() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Phone", "click text:7", "click text:2",
                "click text:0", "click id:add_contact", "type id:first_name Jana", "type id:last_name Dvorak",
                "type id:email jana@example.com", "click id:add_contact", "wait 1000", "click text:Contacts", "wait 1000",
                "click id:search", "type id:search_src_text Jana", "wait 500", "click text:Jana Dvorak", "wait 500",
                "click id:ivMenu", "click id:bEdit", "type id:last_name Novotna", "click id:add_contact", "wait 500"));
        String listed = app.screens.get(app.screens.size() - 8), edited = app.screens.get(app.screens.size() - 1);
        // Her row (and the search row) carries its own views, not an app contact's actions.
        assertTrue(listed, listed.contains("#item_contact_name \"Jana Dvorak\"\n                      MaterialButton #bInvite \"Invite\"") && !listed.contains("#send_friend_request"));
        assertTrue(edited, edited.contains("\"Jana Novotna\"") && edited.contains("\"720\"") && edited.contains("\"jana@example.com\""));
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name"}, "data1 = ?", new String[]{"720"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Jana Novotna", c.getString(0));
        }
    }
}
