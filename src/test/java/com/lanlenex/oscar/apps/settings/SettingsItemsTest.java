package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The settings list's items open their screens: recent activity lists the senior's activity (her
 * sign-in's connection), device settings its seek bars, keep-online box and update check (no update here), usage info
 * the device's facts, each under its label; Wi-Fi, without the MDM picker on the device, falls back to the system's panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsItemsTest {

    @Test
    public void eachSettingsItemOpensItsScreen() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                "click text:Recent activity", "wait 1000", "back", "click text:Device settings", "click id:chechVersionLayout",
                "click text:Ok", "back", "click text:Usage info", "back", "click text:Wi-Fi"));
        String recent = app.screens.get(10), device = app.screens.get(12), version = app.screens.get(13);
        String usage = app.screens.get(16), wifi = app.screens.get(18);
        assertTrue(recent, recent.contains("#event \"Oscar Connected\"") && recent.contains("#time_of_event \""));
        assertTrue(device, device.contains("#call_volume") && device.contains("#brightness") && device.contains("#screen_timeout")
                && device.contains("#tvCheckUpdates \"Check for updates\"") && device.contains("#keep_online_check \"Keep Wi-Fi always on\"")
                && device.contains("#system_settings\n                    MaterialTextView \"System settings\""));
        assertTrue(version, version.contains("dialog") && version.contains("\"You have the latest version of the app.\""));
        assertTrue(usage, usage.contains("\"Battery\"") && usage.contains("#battery \"") && usage.contains("#app_version \"7.4.3\"") && !usage.contains("#no_data"));
        assertTrue(wifi, wifi.contains("started: android.settings.panel.action.WIFI"));
    }
}
