package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.reminder.RemindersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A medication added from the medications list, twice a day (the form lists both times), beside two others on the backend (once
 * and twice a day), reaches the backend; opened again from the list, its form shows both times (its tasks announced by the
 * backend), and Today, under the week strip's days, shows both among the others' doses.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMedicationTest {

    @Test
    public void anAddedMedicationShowsItsTimesOnTodayAndOnItsForm() throws Exception {
        String name = "Vitamin D " + System.currentTimeMillis() % 100000, create = "api/v2/medications/create",
                other = "{\"name\":\"%s\",\"quantity\":1,\"dosageForm\":\"pill\",\"reminders\":[{\"date\":0,\"recurring\":{\"data\":{\"schedules\":[{\"h\":%s,\"m\":[0]}]}}}]}";
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");
        RemindersTest.post(create, cookie, String.format(other, "Iron", "[7]"));
        RemindersTest.post(create, cookie, String.format(other, "Zinc", "[9,12]"));

        StartApp app = new StartApp();
        // "2 times a day" chosen on the frequency spinner.
        app.actions.put("twice", () -> ((android.widget.Spinner) app.current().findViewById(com.lanlenex.silvertech.R.id.sReminderFrequency)).setSelection(1));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=medications&app_id=medications", "wait 1000",
                "click id:list", "wait 500", "click id:add_medicine", "wait 500", "type id:medication_name " + name, "type id:medication_dose 1",
                "do twice", "wait 500", "click id:medication_save", "wait 1500", "click text:" + name, "wait 500",
                "back", "click id:daily", "wait 1000"));
        String added = app.screens.get(16), form = app.screens.get(20), today = app.screens.get(app.screens.size() - 1);
        for (String s : new String[]{added, form}) assertTrue(s, s.contains("#time \"8:00 AM\"") && s.contains("#time \"4:00 PM\""));
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) assertTrue(today, today.contains("\"" + day + "\""));
        assertTrue(today, today.contains("\"" + name + "\"") && today.contains("#time \"8:00 AM\"") && today.contains("#time \"4:00 PM\""));
        String held = RemindersTest.get("api/v2/medications/get", cookie);
        assertTrue(held, held.contains("\"name\":\"" + name + "\"") && held.contains("\"reminderFrequency\":2"));
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");   // their tasks go with them
    }
}
