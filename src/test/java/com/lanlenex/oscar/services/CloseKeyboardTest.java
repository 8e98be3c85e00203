package com.lanlenex.oscar.services;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * With the project's close-keyboard button on (turned on by the test through the back office and put back after),
 * the main screen asks to show on top (Continue: the overlay settings) and for Oscar's accessibility service; Continue opens the device's accessibility settings,
 * where the user turns it on and the system connects it. The host has no soft keyboard, so the button never shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseKeyboardTest {

    @Test
    public void thePromptLeadsToTheAccessibilitySettingsAndTheServiceRuns() {
        Backend senior = new Backend("senior@example.com", "senior123");
        StartApp app = new StartApp();
        // The user turns Oscar on in the accessibility settings: the system binds the service.
        app.actions.put("on", () -> Robolectric.setupService(OscarAccessibilityService.class).onServiceConnected());
        // The service's prompt, beneath the show-on-top dialog (the runner finds only the top one): Continue.
        app.actions.put("continue", () -> OscarAccessibilityService.turnOnDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The floating bar's back with no Oscar screen in front: the toast, and the main screen still asks later.
        app.actions.put("back", () -> OscarAccessibilityService.enableAccessibilityService(RuntimeEnvironment.getApplication(), null));
        senior.call("admin/projects/picomus", "{\"closeKeyboardButtonEnabled\":true}");
        try {
            app.run(List.of("do back", "click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Continue", "do continue", "do on"));
        } finally {
            senior.call("admin/projects/picomus", "{\"closeKeyboardButtonEnabled\":false}");
        }
        String onTop = app.screens.get(6), overlay = app.screens.get(7), settings = app.screens.get(8);
        assertTrue(onTop, onTop.contains("allow Oscar to appear on top"));
        assertTrue(overlay, overlay.contains("started: android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.lanlenex.silvertech"));
        assertTrue(settings, settings.contains("started: android.settings.ACCESSIBILITY_SETTINGS"));
        assertTrue(OscarAccessibilityService.isRunning && OscarAccessibilityService.serviceEnabledLiveData.getValue());
    }
}
