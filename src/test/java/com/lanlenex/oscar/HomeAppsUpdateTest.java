package com.lanlenex.oscar;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** When the senior's admin changes the senior's apps on the backend, the open home grid follows (socket "apps:updated"). */
@RunWith(RobolectricTestRunner.class)
public class HomeAppsUpdateTest {
    static final String SENIOR_APPS = "api/v2/apps/5f0000000000000000000001/set";

    @Test
    public void theHomeGridFollowsTheAppsTheAdminSets() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel"));
        String before = app.screens.get(app.screens.size() - 1);
        assertTrue(before, before.contains("#grid_item_label \"Notifications\""));

        Backend family = new Backend("family@example.com", "family123");
        // Her apps as seeded (the list endpoint is the app store's: every app offered).
        String seeded = "[\"5d95f689815be544346a5964\",\"5fc8f8d3e5962e1731e8e0b2\",\"5ddfd478815be522bcf69948\",\"5e1a2b3c815be522bcf6a001\",\"5e1a2b3c815be522bcf6a005\"]";
        try {
            family.call(SENIOR_APPS, "{\"apps\":[\"5d95f689815be544346a5964\",\"5ddfd478815be522bcf69948\"]}");
            app.waitFor(2000);
            app.show("wait 2000");
            String after = app.screens.get(app.screens.size() - 1);
            assertTrue(after, after.contains("#grid_item_label \"Contacts\"") && !after.contains("\"Notifications\""));
        } finally {
            family.call(SENIOR_APPS, "{\"apps\":" + seeded + "}");
        }
    }
}
