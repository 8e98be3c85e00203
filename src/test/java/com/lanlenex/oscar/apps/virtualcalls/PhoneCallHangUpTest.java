package com.lanlenex.oscar.apps.virtualcalls;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * A phone call answered through the conversation library leaves "Connecting" for its running time,
 * and hanging up ends it: the screen closes and the senior has left the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallHangUpTest {

    @Test
    public void anAnsweredPhoneCallRunsAndHangUpClosesIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK");
        String token = new Backend("family@example.com", "family123").call("api/v2/phone/token", null).get("token").getAsString();
        String[] cid = new String[1];
        StartApp app = new StartApp();
        app.actions.put("ring", () -> {
            cid[0] = PhoneCallTest.conv(token, "/beta/conversations", "{\"display_name\":\"CALL_petr\"}").get("id").getAsString();
            PhoneCallTest.conv(token, "/beta/conversations/" + cid[0] + "/members", "{\"user_id\":\"" + PhoneCallTest.PETR + "\",\"action\":\"join\","
                    + "\"channel\":{\"type\":\"phone\",\"from\":{\"type\":\"phone\",\"number\":\"420777000002\"}}," + PhoneCallTest.AUDIO + "}");
            PhoneCallTest.conv(token, "/beta/conversations/" + cid[0] + "/members", "{\"user_id\":\"" + PhoneCallTest.ANNA + "\",\"action\":\"invite\","
                    + "\"channel\":{\"type\":\"app\"}," + PhoneCallTest.AUDIO + "}");
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do ring", "wait 3000", "click id:accept_btn", "wait 3000",
                "click id:close_button", "wait 2000"));
        String answered = app.screens.get(app.screens.size() - 3), ended = app.screens.get(app.screens.size() - 1);
        assertTrue(answered, answered.contains("-> PhoneCallActivity") && answered.matches("(?s).*MaterialTextView \"0:0\\d\".*"));
        assertTrue(ended, ended.contains("-> MainActivity") && ended.contains("toast: Call ended"));
        com.google.gson.JsonArray members = PhoneCallTest.conv(token, "/v0.3/conversations/" + cid[0], null).getAsJsonArray("members");
        assertTrue(members.toString(), java.util.stream.StreamSupport.stream(members.spliterator(), false).map(m -> m.getAsJsonObject())
                .anyMatch(m -> m.get("user_id").getAsString().equals(PhoneCallTest.ANNA) && m.get("state").getAsString().equals("LEFT")));
    }
}
