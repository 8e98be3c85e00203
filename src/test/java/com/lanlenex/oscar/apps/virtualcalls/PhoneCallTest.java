package com.lanlenex.oscar.apps.virtualcalls;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.stream.StreamSupport;

/**
 * A phone call through the conversation library: the signed-in app's library logs in with the
 * backend's phone token; a call from a phone number (a conversation whose member:invited with audio
 * reaches the library's socket) rings in PhoneCallActivity, and answering joins it with audio.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {
    static final String ANNA = "5f0000000000000000000001", PETR = "5f0000000000000000000002";
    static final String AUDIO = "\"media\":{\"audio_settings\":{\"enabled\":true,\"muted\":false,\"earmuffed\":false}}";

    /** GETs (body null) or POSTs a JSON body on the conversation port with the library's token. */
    static JsonObject conv(String token, String path, String body) {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(TestApp.CONVERSATIONS + path)).header("Authorization", "bearer " + token);
        if (body != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        try {
            return JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aPhoneCallRingsAndAnsweringJoinsItWithAudio() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK");
        String token = new Backend("family@example.com", "family123").call("api/v2/phone/token", null).get("token").getAsString();
        String[] cid = new String[1];
        StartApp app = new StartApp();
        // Petr, from his phone's number, calls Anna: a CALL_ conversation he is in, Anna invited with audio.
        app.actions.put("ring", () -> {
            cid[0] = conv(token, "/beta/conversations", "{\"display_name\":\"CALL_petr\"}").get("id").getAsString();
            conv(token, "/beta/conversations/" + cid[0] + "/members", "{\"user_id\":\"" + PETR + "\",\"action\":\"join\","
                    + "\"channel\":{\"type\":\"phone\",\"from\":{\"type\":\"phone\",\"number\":\"420777000002\"}}," + AUDIO + "}");
            conv(token, "/beta/conversations/" + cid[0] + "/members", "{\"user_id\":\"" + ANNA + "\",\"action\":\"invite\","
                    + "\"channel\":{\"type\":\"app\"}," + AUDIO + "}");
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do ring", "wait 3000", "click id:accept_btn", "wait 3000"));
        String ringing = app.screens.get(app.screens.size() - 3), answered = app.screens.get(app.screens.size() - 1);
        assertTrue(ringing, ringing.contains("-> PhoneCallActivity") && ringing.contains("#group_name \"420777000002\"")
                && ringing.contains("#accept_btn"));
        assertTrue(answered, answered.contains("-> PhoneCallActivity") && answered.contains("#ivCalleeAvatar") && !answered.contains("#accept_btn"));
        JsonObject anna = StreamSupport.stream(conv(token, "/v0.3/conversations/" + cid[0], null).getAsJsonArray("members").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(m -> m.get("user_id").getAsString().equals(ANNA)).findFirst().orElseThrow();
        assertTrue(anna.toString(), anna.get("state").getAsString().equals("JOINED")
                && anna.getAsJsonObject("media").getAsJsonObject("audio_settings").get("enabled").getAsBoolean());
    }
}
