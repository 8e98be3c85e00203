package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Her admin (family@example.com) opens the senior's settings items from her remote admin: recent activity
 * and device settings open for her, and back on her settings the header still names her, not him.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void settingsItemsFromTheRemoteAdminActForTheSenior() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Contacts", "wait 1000",
                "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000", "click text:Settings", "wait 1000",
                "click text:Recent activity", "back", "click text:Device settings", "back"));
        String recent = app.screens.get(15), afterRecent = app.screens.get(16), device = app.screens.get(17), last = app.screens.get(18);
        assertTrue(recent, recent.contains("#filter") && recent.contains("#list"));
        assertTrue(afterRecent, afterRecent.contains("#username \"Anna Novak\""));
        assertTrue(device, device.contains("#call_volume"));
        assertTrue(last, last.contains("#username \"Anna Novak\""));
    }
}
