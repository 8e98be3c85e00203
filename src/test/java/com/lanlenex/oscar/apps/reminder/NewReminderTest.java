package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** A reminder added on the reminders screen (name, tomorrow's date and a time from the pickers) reaches the backend, the list and an alarm. */
@RunWith(RobolectricTestRunner.class)
public class NewReminderTest {

    @Test
    public void aNewReminderReachesTheBackendTheListAndAnAlarm() throws Exception {
        String name = "Call Mary " + System.currentTimeMillis() % 100000;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/tasks", "tasks");

        StartApp app = new StartApp();
        app.actions.put("tomorrow", () -> {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 1000",
                "click id:add", "type id:name_reminder " + name, "click id:date", "do tomorrow", "click text:OK",
                "click id:time", "click text:OK", "click id:text_footer", "wait 2000"));
        String list = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("\"" + name + "\"") && list.contains("\"Tomorrow\""));
        assertTrue(RemindersTest.get("api/v2/tasks", cookie).contains("\"name\":\"" + name + "\""));

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        boolean alarm = false;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Reminder r = Shadows.shadowOf(a.operation).getSavedIntent().getParcelableExtra("reminder");
            alarm |= r != null && name.equals(r.getName());
        }
        assertTrue("no alarm for " + name, alarm);
    }
}
