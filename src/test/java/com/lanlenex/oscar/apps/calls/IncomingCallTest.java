package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.stream.StreamSupport;

/** A contact's call reaches the signed-in app through the backend's socket, rings, and is answered. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    static final String ANNA = "5f0000000000000000000001";

    @Test
    public void aContactsCallRingsAndAnsweringJoinsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WAKE_LOCK");
        Backend petr = new Backend("family@example.com", "family123");
        JsonObject[] call = new JsonObject[1];
        StartApp app = new StartApp();
        app.actions.put("call", () -> call[0] = petr.call("api/v2/calls/create",
                "{\"participantIds\":[\"" + ANNA + "\"],\"instant\":false}").getAsJsonObject("call"));
        // Signed in (the login connects the app's socket); then Petr calls.
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do call", "wait 2000",
                "click id:accept_btn", "wait 2000"));
        String ringing = app.screens.get(app.screens.size() - 3), answered = app.screens.get(app.screens.size() - 1);
        assertTrue(ringing, ringing.contains("-> CallActivity") && ringing.contains("#group_name \"Petr Novak\"")
                && ringing.contains("#accept_btn") && ringing.contains("#decline_btn"));
        // The camera's view is put in #publisherview once the media session has connected.
        assertTrue(answered, answered.contains("#button_hangup") && answered.matches("(?s).*FrameLayout #publisherview\n\\s+View.*"));
        String id = call[0].get("id").getAsString();
        JsonObject now = StreamSupport.stream(petr.call("api/v2/calls/active", null).getAsJsonArray("calls").spliterator(), false)
                .map(c -> c.getAsJsonObject().getAsJsonObject("call")).filter(c -> c.get("id").getAsString().equals(id)).findFirst().orElseThrow();
        JsonObject anna = StreamSupport.stream(now.getAsJsonArray("participants").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(p -> p.get("user").getAsString().equals(ANNA)).findFirst().orElseThrow();
        assertEquals(now.toString(), "ACCEPTED", anna.get("status").getAsString());
        petr.call("api/v2/calls/" + id + "/end", "{}");
    }
}
