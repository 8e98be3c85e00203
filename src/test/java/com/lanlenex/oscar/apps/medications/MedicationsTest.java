package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.reminder.RemindersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The medications screen's list shows the senior's medications held by the backend. */
@RunWith(RobolectricTestRunner.class)
public class MedicationsTest {

    @Test
    public void theListTabShowsTheBackendsMedications() throws Exception {
        String name = "Aspirin " + System.currentTimeMillis() % 100000;
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/medications/get", "medications");
        RemindersTest.post("api/v2/medications/create", cookie, "{\"name\":\"" + name + "\",\"quantity\":2,\"dosageForm\":\"pill\",\"reminders\":[]}");

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=medications&app_id=medications", "wait 1000",
                "click id:list", "wait 1000"));
        String today = app.screens.get(app.screens.size() - 3), list = app.screens.get(app.screens.size() - 1);
        assertTrue(today, today.contains("#tvTitle \"Today\""));
        assertTrue(list, list.contains("#name_value \"" + name + "\""));
    }
}
