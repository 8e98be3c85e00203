package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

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
 * With the app in the background a contact's call shows as a notification: its decline action
 * rejects the call on the backend, its accept action accepts the next one and opens the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {
    static final String ANNA = "5f0000000000000000000001";

    @Test
    public void theNotificationsDeclineAndAcceptAnswerTheCall() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WAKE_LOCK", "android.permission.POST_NOTIFICATIONS");
        Backend petr = new Backend("family@example.com", "family123");
        String[] id = new String[1];
        StartApp app = new StartApp();
        app.actions.put("home", () -> {
            ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(ctx.getPackageName(), android.os.Process.myPid(), null);
            me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            Shadows.shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
        });
        app.actions.put("call", () -> id[0] = petr.call("api/v2/calls/create",
                "{\"participantIds\":[\"" + ANNA + "\"],\"instant\":false}").getAsJsonObject("call").get("id").getAsString());
        app.actions.put("decline", () -> send(ctx, 1));
        app.actions.put("accept", () -> send(ctx, 0));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do home", "do call", "wait 2000", "do decline", "wait 1000"));
        assertEquals("ENDED", status(petr, id[0]));
        app.run(List.of("do call", "wait 2000", "do accept", "wait 2000"));
        String answered = app.screens.get(app.screens.size() - 1);
        assertTrue(answered, answered.contains("-> CallActivity") && answered.contains("#button_hangup"));
        assertEquals("ACCEPTED", status(petr, id[0]));
        petr.call("api/v2/calls/" + id[0] + "/end", "{}");
    }

    /** Taps action N (0 accept, 1 decline) of the one call notification showing. */
    static void send(Context ctx, int n) {
        List<Notification> shown = Shadows.shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        try {
            shown.get(0).actions[n].actionIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Anna's status in call ID while it is active, else "ENDED". */
    static String status(Backend petr, String id) {
        return StreamSupport.stream(petr.call("api/v2/calls/active", null).getAsJsonArray("calls").spliterator(), false)
                .map(c -> c.getAsJsonObject().getAsJsonObject("call")).filter(c -> c.get("id").getAsString().equals(id))
                .flatMap(c -> StreamSupport.stream(c.getAsJsonArray("participants").spliterator(), false)).map(p -> p.getAsJsonObject())
                .filter(p -> p.get("user").getAsString().equals(ANNA)).map(p -> p.get("status").getAsString()).findFirst().orElse("ENDED");
    }
}
