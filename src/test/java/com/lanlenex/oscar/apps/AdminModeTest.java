package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The senior's admin mode, from the Settings tile's admin entry, asks for the contacts; allowed, her contacts and her apps show, and Close saves and goes back. */
@RunWith(RobolectricTestRunner.class)
public class AdminModeTest {

    @Test
    public void adminModeShowsTheSeniorsContactsAndAppsAndCloses() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "allow", "click text:Cancel", "click text:Settings", "wait 1000",
                "click text:Admin mode", "allow", "wait 2000", "click id:close_btn"));
        String admin = app.screens.get(12), last = app.screens.get(app.screens.size() - 1);
        assertTrue(admin, admin.contains("#text \"Petr Novak\"") && admin.contains("#grid_item_label \"Contacts\""));
        assertTrue(last, last.contains("#profile_layout"));
    }
}
