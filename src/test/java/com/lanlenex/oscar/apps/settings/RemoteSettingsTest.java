package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Her device, asked by her admin for its usage, reports it; her admin (family@example.com, his own account a man's) then opens the senior's
 * settings items from her remote admin: usage info shows her device's report, recent activity and device settings open for her, the latter's
 * update check answered for her reported version (up to date, then a newer one published), and back on her settings the header still names her, not him.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void settingsItemsFromTheRemoteAdminActForTheSenior() {
        Backend family = new Backend("family@example.com", "family123");
        StartApp app = new StartApp();
        app.actions.put("ask", () -> family.emit("usage:request", "{\"seniorId\":\"5f0000000000000000000001\"}"));
        app.actions.put("newer", () -> family.call("admin/versions/android", "{\"code\":369,\"name\":\"7.4.4\"}"));
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123", "click id:bLogin", "wait 3000",
                    "do ask", "wait 1000", "click text:Cancel", "click text:Settings", "click id:profile_layout", "click id:logout", "click text:Yes",
                    "click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "click id:profile_layout", "wait 1000", "back", "back",
                    "click text:Contacts", "wait 1000", "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000", "click text:Settings", "wait 1000",
                    "click text:Usage info", "wait 1000", "back", "click text:Recent activity", "back", "click text:Device settings",
                    "click id:chechVersionLayout", "wait 1000", "do newer", "click id:chechVersionLayout", "wait 1000", "back"));
            String own = app.screens.get(21), usage = app.screens.get(33), recent = app.screens.get(35), afterRecent = app.screens.get(36),
                    device = app.screens.get(37), update = app.screens.get(39), newer = app.screens.get(42), last = app.screens.get(43);
            assertTrue(own, own.contains("#tvGender \"Male\""));   // his own account
            assertTrue(usage, usage.contains("#app_version \"7.4.3\"") && usage.contains("#os \"Android\""));   // her device's report
            assertTrue(recent, recent.contains("#filter") && recent.contains("#list"));
            assertTrue(afterRecent, afterRecent.contains("#username \"Anna Novak\""));
            assertTrue(device, device.contains("#call_volume") && !device.contains("toast: The app is up to date"));
            assertTrue(update, update.contains("toast: The app is up to date"));   // her version, the newest
            assertTrue(newer, newer.contains("toast: An update of the app is available"));   // a newer one published
            assertTrue(last, last.contains("#username \"Anna Novak\""));
        } finally {
            family.call("admin/versions/android", "{\"code\":368,\"name\":\"7.4.3\"}");
        }
    }
}
