package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.activities.BaseActivity;

import app.viewmodel.ToggleViewModel;
import app.wifi.connect.WifiCallback;
import app.wifi.connect.WifiConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;

/**
 * The settings list's items open their screens: recent activity lists the senior's activity (her
 * sign-in's connection), device settings its seek bars, keep-online box and update check (no update here), usage info
 * the device's facts, each under its label; Wi-Fi, without the MDM picker on the device, falls back to the system's panel.
 * Wi-Fi's own scan (before API 29), finding no network while the device is online by mobile data, says none was found.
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
        BaseActivity activity = (BaseActivity) app.current();
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(WifiManager.class)).setScanResults(List.of());
        new WifiCallback(new WifiConnector(activity, new ToggleViewModel(activity.getApplication())), 1).invoke(true);
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("No Wi-Fi networks found", ShadowToast.getTextOfLatestToast());
    }
}
