package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.reminder.ReminderAudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * A reminder's alarm starts the audio service with the reminder's notification (remind later, done),
 * which the service posts; the notification's done marks the reminder done on the backend and takes
 * the notification down.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    @Test
    public void theNotificationsDoneMarksTheReminderDone() throws Exception {
        String name = "Water the roses " + System.currentTimeMillis() % 100000;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/tasks", "tasks");
        RemindersTest.post("api/v2/tasks/create", cookie, "{\"name\":\"" + name + "\",\"date\":" + (System.currentTimeMillis() + 3600_000L) + "}");
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] posted = new Notification[1];

        StartApp app = new StartApp();
        app.actions.put("alarm", () -> ReminderDoneTest.send(ReminderDoneTest.alarm(name)));
        app.actions.put("service", () -> {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(ReminderAudioService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(ReminderAudioService.class, started).create().startCommand(0, 1);
            posted[0] = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        });
        app.actions.put("done", () -> ReminderDoneTest.send(posted[0].actions[1].actionIntent));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 1000",
                "do alarm", "do service", "do done", "wait 1500"));

        assertEquals(name, posted[0].extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Remind later", posted[0].actions[0].title.toString());
        assertEquals("Done", posted[0].actions[1].title.toString());
        assertEquals(0, Shadows.shadowOf(notifications).getAllNotifications().size());
        String held = RemindersTest.get("api/v2/tasks", cookie);
        assertTrue(held, held.contains("\"finished\":true"));
    }
}
