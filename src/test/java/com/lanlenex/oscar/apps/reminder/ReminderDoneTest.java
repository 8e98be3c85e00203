package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** A reminder's alarm brings up its alert; the alert's done marks the reminder done on the backend, with the time it was done. */
@RunWith(RobolectricTestRunner.class)
public class ReminderDoneTest {

    @Test
    public void theAlertsDoneMarksTheReminderDone() throws Exception {
        String name = "Take a walk " + System.currentTimeMillis() % 100000;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/tasks", "tasks");
        RemindersTest.post("api/v2/tasks/create", cookie, "{\"name\":\"" + name + "\",\"date\":" + (System.currentTimeMillis() + 3600_000L) + "}");

        StartApp app = new StartApp();
        app.actions.put("alarm", () -> send(alarm(name)));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 1000",
                "do alarm", "wait 1000", "click id:done", "wait 1500"));
        String held = RemindersTest.get("api/v2/tasks", cookie);
        assertTrue(held, held.contains("\"finished\":true"));
        // Done stamps the time it was done.
        assertTrue(held, held.matches("(?s).*\"finishedAt\":\"[^\"]+\".*"));
    }

    static void send(PendingIntent p) {
        try {
            p.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The alarm the app set for the reminder named NAME. */
    static PendingIntent alarm(String name) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            Reminder r = Shadows.shadowOf(a.operation).getSavedIntent().getParcelableExtra("reminder");
            if (r != null && name.equals(r.getName())) return a.operation;
        }
        throw new AssertionError("no alarm for " + name);
    }
}
