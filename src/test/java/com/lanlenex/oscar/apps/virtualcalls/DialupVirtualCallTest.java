package com.lanlenex.oscar.apps.virtualcalls;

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

/**
 * The dialler with the project's virtual calls on: the number typed is called through the
 * conversation library (the media stand-in's offer, the backend's prewarm leg and knock), the
 * call screen runs its time once the number's leg is answered, and hang-up ends the call there
 * and on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DialupVirtualCallTest {

    @Test
    public void theDiallersCallGoesThroughTheLibraryAndHangUpEndsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK");
        Backend senior = new Backend("senior@example.com", "senior123");
        String token = senior.call("api/v2/phone/token", null).get("token").getAsString();
        String path = "/beta2/users/" + PhoneCallTest.ANNA + "/conversations?order=desc&page_size=1";
        JsonObject[] held = new JsonObject[1];
        StartApp app = new StartApp();
        app.actions.put("held", () -> held[0] = latestCall(token, path));
        senior.call("admin/projects/picomus", "{\"virtualCallEnabled\":true}");
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Phone", "click text:7", "click text:2",
                    "click text:0", "click id:dialup_call_action", "wait 3000", "do held", "click id:close_button", "wait 2000"));
        } finally {
            senior.call("admin/projects/picomus", "{\"virtualCallEnabled\":false}");
        }
        String call = app.screens.get(app.screens.size() - 3), ended = app.screens.get(app.screens.size() - 1);
        assertTrue(call, call.contains("-> PhoneCallActivity") && call.contains("\"720\"") && call.matches("(?s).*MaterialTextView \"0:0\\d\".*"));
        assertTrue(ended, ended.contains("-> MainActivity") && ended.contains("toast: Call ended"));
        JsonObject number = member(held[0], "720"), after = latestCall(token, path);
        assertTrue(held[0].toString(), number.get("state").getAsString().equals("JOINED") && member(held[0], PhoneCallTest.ANNA).get("state").getAsString().equals("JOINED")
                && number.getAsJsonObject("channel").getAsJsonArray("legs").get(0).getAsJsonObject().get("status").getAsString().equals("answered"));
        assertTrue(after.toString(), after.get("id").equals(held[0].get("id")) && member(after, "720").get("state").getAsString().equals("LEFT")
                && member(after, PhoneCallTest.ANNA).get("state").getAsString().equals("LEFT"));
    }

    static JsonObject latestCall(String token, String path) {
        return PhoneCallTest.conv(token, path, null).getAsJsonObject("_embedded").getAsJsonObject("data").getAsJsonArray("conversations").get(0).getAsJsonObject();
    }

    static JsonObject member(JsonObject conversation, String user) {
        return StreamSupport.stream(conversation.getAsJsonArray("members").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(m -> m.get("user_id").getAsString().equals(user)).findFirst().orElseThrow();
    }
}
