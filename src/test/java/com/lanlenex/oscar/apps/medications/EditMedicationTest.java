package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.reminder.RemindersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A medication from the list (one another client created without a start, which the backend gives)
 * opens for editing; a new name and a later start saved reach the backend and the app returns to the
 * medications.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMedicationTest {

    @Test
    public void anEditedMedicationReachesTheBackendAndTheList() throws Exception {
        String name = "Magnesium " + System.currentTimeMillis() % 100000, renamed = name + " forte";
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");
        RemindersTest.post("api/v2/medications/create", cookie, "{\"name\":\"" + name + "\",\"quantity\":1,\"dosageForm\":\"pill\",\"repetitionType\":\"everyDay\",\"reminders\":[]}");

        StartApp app = new StartApp();
        app.actions.put("tomorrow", () -> {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=medications&app_id=medications", "wait 1000",
                "click id:list", "wait 500", "click text:" + name, "wait 500", "type id:medication_name " + renamed,
                "click text:" + new SimpleDateFormat("MMM d", Locale.US).format(new Date()), "do tomorrow", "click text:OK",
                "click id:medication_save", "wait 1500"));
        String list = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("#name_value \"" + renamed + "\""));
        String held = RemindersTest.get("api/v2/medications/get", cookie);
        assertTrue(held, held.contains("\"name\":\"" + renamed + "\""));
    }
}
