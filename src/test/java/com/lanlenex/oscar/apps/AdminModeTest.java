package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The senior's admin mode, from the Settings tile's admin entry: her contacts and her apps show, and Close saves and goes back. */
@RunWith(RobolectricTestRunner.class)
public class AdminModeTest {

    @Test
    public void adminModeShowsTheSeniorsContactsAndAppsAndCloses() {
        // The user granted the phone state (asked at the start) and the contacts (admin mode asks for it) before.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS");
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                "click text:Admin mode", "wait 2000", "click id:close_btn"));
        String admin = app.screens.get(10), last = app.screens.get(app.screens.size() - 1);
        assertTrue(admin, admin.contains("#text \"Petr Novak\"") && admin.contains("#grid_item_label \"Contacts\""));
        assertTrue(last, last.contains("#profile_layout"));
    }
}
