package com.lanlenex.oscar.apps.inappguide;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.regex.Pattern;

/** With the project's guide on (through the back office, put back after), a new user's guide goes page by page, title above text, to adding a contact. */
@RunWith(RobolectricTestRunner.class)
public class InAppGuideTest {

    @Test
    public void theGuideLeadsThroughItsPagesToAddingAContact() {
        Backend senior = new Backend("senior@example.com", "senior123");
        StartApp app = new StartApp();
        senior.call("admin/projects/picomus", "{\"inAppGuideEnabled\":true}");
        try {
            app.run(List.of("click id:login", "click id:signup", "type id:first_name Jana", "type id:last_name Dvorak",
                    "type id:etEmail guide" + System.currentTimeMillis() + "@example.com", "type id:etPassword secret123",
                    "click id:next", "wait 3000", "click text:Cancel", "click text:Next", "click text:Next", "click text:Next",
                    "click text:Next", "click text:Add contact"));
        } finally {
            senior.call("admin/projects/picomus", "{\"inAppGuideEnabled\":false}");
        }
        String first = app.screens.get(9), last = app.screens.get(app.screens.size() - 1);
        assertTrue(first, Pattern.compile("\"Welcome to Oscar\"\\s+MaterialTextView \"This is your home screen").matcher(first).find());
        assertTrue(last, last.contains("#guide_add_contact_btn") && last.contains("#guide_later_btn"));
    }
}
