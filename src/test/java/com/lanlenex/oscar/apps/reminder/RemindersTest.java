package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.receivers.ReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The senior's reminders load from the backend and show; each gets an alarm, and the alarm shows the reminder. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Test
    public void remindersFromTheBackendShowAndTheirAlarmShowsTheReminder() throws Exception {
        String name = "Water the plants " + System.currentTimeMillis() % 100000;
        long at = System.currentTimeMillis() + 3600_000L;
        String cookie = post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        clear(cookie, "api/v2/tasks", "tasks");
        post("api/v2/tasks/create", cookie, "{\"name\":\"" + name + "\",\"date\":" + at + "}");

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 2000"));
        String list = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("\"" + name + "\"") && !list.contains("#tvEmptyPlaceholder"));

        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = Shadows.shadowOf(a.operation).getSavedIntent();
            Reminder r = i.getParcelableExtra("reminder");
            if (r != null && name.equals(r.getName())) {
                assertEquals(at / 60000, a.triggerAtTime / 60000);
                alarm = a;
            }
        }
        assertTrue("no alarm for " + name + " among " + alarms.getScheduledAlarms().size(), alarm != null);
        assertEquals(ReminderReceiver.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();
        app.waitFor(500);
        app.show("alarm");
        String alert = app.screens.get(app.screens.size() - 1);
        assertTrue(alert, alert.contains("#user_name \"" + name + "\""));
    }

    /** Deletes the signed-in user's records listed at listPath (tasks, medications), so the screen shows the test's own. */
    public static void clear(String cookie, String listPath, String kind) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"_id\":\"(\\w+)\"").matcher(get(listPath, cookie));
        java.util.Set<String> gone = new java.util.HashSet<>();   // a task listed once an occurrence goes once
        while (m.find()) if (gone.add(m.group(1))) post("api/v2/" + kind + "/" + m.group(1) + "/delete", cookie, "{}");
    }

    /** A GET from the stub backend, as the signed-in user; returns the body. */
    public static String get(String path, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.HOST + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A JSON POST to the stub backend; returns the session cookie it sets (or the one given). */
    public static String post(String path, String cookie, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.HOST + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode() / 100 * 100);
        String set = c.getHeaderField("Set-Cookie");
        return set != null ? set.split(";")[0] : cookie;
    }
}
