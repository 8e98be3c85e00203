package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A reminder's edit button (its row's swipe buttons, shown by a swipe on the row: the seed's project has remindersEditableBySeniorEnabled on) opens it; a new name saved reaches the backend and replaces the row. */
@RunWith(RobolectricTestRunner.class)
public class EditReminderTest {

    @Test
    public void anEditedReminderReplacesItsRowAndReachesTheBackend() throws Exception {
        String name = "Feed the cat " + System.currentTimeMillis() % 100000, renamed = name + " and the dog";
        String cookie = RemindersTest.post("api/v2/user/login", null, "{\"email\":\"senior@example.com\",\"password\":\"senior123\"}");
        RemindersTest.clear(cookie, "api/v2/tasks", "tasks");
        RemindersTest.post("api/v2/tasks/create", cookie, "{\"name\":\"" + name + "\",\"date\":" + (System.currentTimeMillis() + 86400_000L) + "}");

        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://app-open?type=reminders&app_id=reminders", "wait 1000",
                "swipe id:checkbox", "click id:button_edit", "wait 500", "type id:name_reminder " + renamed, "click id:text_footer", "wait 1500"));
        String list = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("#checkbox \"" + renamed + "\"") && !list.contains("#checkbox \"" + name + "\""));
        String held = RemindersTest.get("api/v2/tasks", cookie);
        assertTrue(held, held.contains("\"name\":\"" + renamed + "\""));
        assertFalse(held, held.contains("\"name\":\"" + name + "\""));
    }
}
