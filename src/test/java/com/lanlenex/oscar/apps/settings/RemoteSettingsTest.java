package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Her admin (family@example.com, his own account a man's) opens the senior's settings items from her remote admin: recent activity
 * and device settings open for her, the latter's update check answered for her version, and back on her settings the header still names her, not him.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void settingsItemsFromTheRemoteAdminActForTheSenior() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "click id:profile_layout", "wait 1000", "back", "back",
                "click text:Contacts", "wait 1000", "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000", "click text:Settings", "wait 1000",
                "click text:Recent activity", "back", "click text:Device settings", "click id:chechVersionLayout", "wait 1000", "back"));
        String own = app.screens.get(9), recent = app.screens.get(20), afterRecent = app.screens.get(21), device = app.screens.get(22),
                update = app.screens.get(24), last = app.screens.get(25);
        assertTrue(own, own.contains("#tvGender \"Male\""));   // his own account
        assertTrue(recent, recent.contains("#filter") && recent.contains("#list"));
        assertTrue(afterRecent, afterRecent.contains("#username \"Anna Novak\""));
        assertTrue(device, device.contains("#call_volume") && !device.contains("toast: The app is up to date"));
        assertTrue(update, update.contains("toast: The app is up to date"));   // her version, as the backend answers the check
        assertTrue(last, last.contains("#username \"Anna Novak\""));
    }
}
