package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.reminder.RemindersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A medication added on the medications screen, twice a day (the form lists both times), reaches the backend, shows its two times
 * today under the week strip's days and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMedicationTest {

    @Test
    public void anAddedMedicationReachesTheBackendAndTheList() throws Exception {
        String name = "Vitamin D " + System.currentTimeMillis() % 100000;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");

        StartApp app = new StartApp();
        // "2 times a day" chosen on the frequency spinner.
        app.actions.put("twice", () -> ((android.widget.Spinner) app.current().findViewById(com.lanlenex.silvertech.R.id.sReminderFrequency)).setSelection(1));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=medications&app_id=medications", "wait 1000",
                "click id:add_medicine", "wait 500", "type id:medication_name " + name, "type id:medication_dose 1", "do twice", "wait 500",
                "click id:medication_save", "wait 1500", "click id:list", "wait 1000"));
        String form = app.screens.get(14), today = app.screens.get(app.screens.size() - 3), list = app.screens.get(app.screens.size() - 1);
        assertTrue(form, form.contains("#time \"8:00 AM\"") && form.contains("#time \"4:00 PM\""));
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) assertTrue(today, today.contains("\"" + day + "\""));
        assertTrue(today, today.contains("\"" + name + "\"") && today.contains("#time \"8:00 AM\"") && today.contains("#time \"4:00 PM\""));
        assertTrue(list, list.contains("#name_value \"" + name + "\"") && list.contains("#dose_value \"1 pill\""));
        String held = RemindersTest.get("api/v2/medications/get", cookie);
        assertTrue(held, held.contains("\"name\":\"" + name + "\"") && held.contains("\"reminderFrequency\":2"));
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");   // its tasks go with it
    }
}
