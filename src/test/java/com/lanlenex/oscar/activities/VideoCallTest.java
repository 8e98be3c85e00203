package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import app.call.VideoCallViewModel;
import app.call.OpenTokCallSession;
import lifecycle.FragmentViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** A video call from a contact's screen: the call screen rings with the media session connected. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void videoCallFromAContactRingsThemWithTheSessionConnected() {
        // The user granted the app's permissions before (the start asks for the phone state).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WAKE_LOCK");
        Backend petr = new Backend("family@example.com", "family123");
        JsonObject[] ringing = new JsonObject[1];
        String[] session = new String[1];
        StartApp app = new StartApp();
        // The contact's side, while the call screen is up: the newest call Petr is in.
        app.actions.put("petr", () -> {
            JsonArray calls = petr.call("api/v2/calls/active", null).getAsJsonArray("calls");
            ringing[0] = calls.get(calls.size() - 1).getAsJsonObject().getAsJsonObject("call");
            // The call screen's media session (the OpenTok stand-in), connected to the session the backend gave.
            OpenTokCallSession media = (OpenTokCallSession) new FragmentViewModelProvider((CallActivity) app.current()).get(VideoCallViewModel.class).callSession;
            session[0] = media.sessionConnected ? media.session.getSessionId() : "not connected";
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=contacts", "wait 1000",
                "click text:Petr Novak", "wait 1000", "click text:Video call", "wait 2000", "do petr",
                "click id:button_hangup", "wait 2000"));
        String call = app.screens.get(app.screens.size() - 3);
        // The camera's view is put in #publisherview once the session has connected.
        assertTrue(call, call.contains("-> CallActivity") && call.contains("#call_status \"Ringing…\"") && !call.contains("#button_share_screen")
                && call.matches("(?s).*FrameLayout #publisherview\n\\s+View.*"));
        // Anna's call waits for Petr to answer; hanging up ends it.
        assertEquals("5f0000000000000000000001", ringing[0].get("createdBy").getAsString());
        assertTrue(ringing[0].toString(), ringing[0].toString().contains("\"status\":\"NOTIFIED\""));
        assertEquals(ringing[0].getAsJsonObject("callProvider").get("sessionId").getAsString(), session[0]);
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> MainActivity"));
        String active = petr.call("api/v2/calls/active", null).toString();
        assertTrue(active, !active.contains(ringing[0].get("id").getAsString()));
    }

    @Test
    public void theMuteButtonMutesTheMicrophoneAndLeavesTheCamera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WAKE_LOCK");
        boolean[] published = new boolean[2];
        StartApp app = new StartApp();
        app.actions.put("media", () -> {
            OpenTokCallSession media = (OpenTokCallSession) new FragmentViewModelProvider((CallActivity) app.current()).get(VideoCallViewModel.class).callSession;
            published[0] = media.cameraPublisher.getPublishAudio();
            published[1] = media.cameraPublisher.getPublishVideo();
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=contacts", "wait 1000",
                "click text:Petr Novak", "wait 1000", "click text:Video call", "wait 2000", "click id:button_mute", "do media",
                "click id:button_hangup", "wait 2000"));
        assertTrue("the microphone is muted", !published[0]);
        assertTrue("the camera stays on", published[1]);
    }
}
