package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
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

/** A reminder's delete button asks whether to delete it; yes removes it from the backend, the list and its alarm (after the backend's push too), the other stays. */
@RunWith(RobolectricTestRunner.class)
public class DeleteReminderTest {

    @Test
    public void aDeletedReminderLeavesTheBackendAndTheList() throws Exception {
        String name = "Old appointment " + System.currentTimeMillis() % 100000, kept = "Dentist " + System.currentTimeMillis() % 100000;
        long at = System.currentTimeMillis() + 86400_000L;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/tasks", "tasks");
        RemindersTest.post("api/v2/tasks/create", cookie, "{\"name\":\"" + name + "\",\"date\":" + at + "}");
        RemindersTest.post("api/v2/tasks/create", cookie, "{\"name\":\"" + kept + "\",\"date\":" + (at + 3600_000L) + "}");

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 1000",
                "swipe id:checkbox", "click id:button_remove", "click text:Yes", "wait 1500"));
        String list = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("#checkbox \"" + kept + "\"") && !list.contains("#checkbox \"" + name + "\""));
        String held = RemindersTest.get("api/v2/tasks", cookie);
        assertFalse(held, held.contains("\"name\":\"" + name + "\""));
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Reminder r = Shadows.shadowOf(a.operation).getSavedIntent().getParcelableExtra("reminder");
            assertFalse("alarm left for " + name, r != null && name.equals(r.getName()));
        }
    }
}
