package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;

/**
 * In a video call Petr has answered, the senior invites a second contact from the call screen; once
 * that contact accepts, the participants list shows them with their video, and Petr's tile its speaking
 * border while he speaks.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {

    @Test
    public void anInvitedContactWhoAcceptsJoinsTheParticipants() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WAKE_LOCK");
        // A new user, Eva, becomes the senior's friend.
        String last = "Kralova" + System.nanoTime() % 100000, email = "eva." + last + "@example.com";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/signup/account"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email
                        + "\",\"password\":\"eva12345\",\"first\":\"Eva\",\"last\":\"" + last + "\",\"project\":\"picomus\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        Backend eva = new Backend(email, "eva12345"), anna = new Backend("senior@example.com", "senior123"),
                petr = new Backend("family@example.com", "family123");
        // The senior asks (so no friend-request notification is left with her for the tests after), Eva accepts.
        JsonObject request = anna.call("api/v2/friend/invite?email=" + email, null);
        eva.call("api/v2/friend/confirm?id=" + request.get("friendRequestId").getAsString(), null);
        String evaId = request.getAsJsonObject("usersData").getAsJsonObject("contact").get("id").getAsString();
        StartApp app = new StartApp();
        String[] call = new String[1];
        app.actions.put("petr", () -> {
            call[0] = accept(petr);
            // Petr's device joins the call's media and speaks into its microphone.
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                public int readInShortArray(short[] audio, int offset, int size, boolean blocking) { Arrays.fill(audio, offset, offset + size, (short) 9000); return size; }
            });
            Session media = new Session.Builder(app.current(), "", petr.call("api/v2/calls/active", null).toString().replaceAll("(?s).*\"sessionId\":\"([^\"]+)\".*", "$1")).build();
            media.connect("petr");
            media.publish(new Publisher.Builder(app.current()).name("5f0000000000000000000002").build());
        });
        app.actions.put("eva", () -> accept(eva));
        app.actions.put("quiet", ShadowAudioRecord::clearSource);
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=contacts", "wait 1000",
                    "click id:search", "type id:search_src_text Petr", "wait 500", "click text:Petr Novak", "wait 1000",
                    "click text:Video call", "wait 2000", "do petr", "wait 1000", "click id:bAddParticipant", "wait 1000",
                    "click text:Eva " + last, "click text:Add", "wait 1000", "do eva", "wait 1000", "do quiet", "wait 2000"));
            // Petr, speaking, has the speaking border on his tile; it goes once he is quiet.
            String joined = app.screens.get(app.screens.size() - 3), quiet = app.screens.get(app.screens.size() - 1);
            assertTrue(joined, joined.contains("-> CallActivity") && joined.contains("#participant_speaking\n                    MaterialTextView #participant_name \"Petr\"")
                    && joined.contains("#participant_name \"Eva\""));
            assertTrue(quiet, quiet.contains("#participant_name \"Petr\"") && !quiet.contains("#participant_speaking"));
            String now = petr.call("api/v2/calls/active", null).toString();
            assertTrue(now, now.matches("(?s).*\"user\":\"" + evaId + "\"[^}]*\"status\":\"ACCEPTED\".*"));
        } finally {
            if (call[0] != null) petr.call("api/v2/calls/" + call[0] + "/end", "{}");
            anna.call("api/v2/friend/remove?friendId=" + evaId, null);
        }
    }

    /** USER accepts the newest active call they are in; gives its id. */
    static String accept(Backend user) {
        com.google.gson.JsonArray calls = user.call("api/v2/calls/active", null).getAsJsonArray("calls");
        String id = calls.get(calls.size() - 1).getAsJsonObject().getAsJsonObject("call").get("id").getAsString();
        user.call("api/v2/calls/" + id + "/accept", "{}");
        return id;
    }
}
