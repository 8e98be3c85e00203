package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.actions.AppGridAdapter;
import app.apps.AppsReorderCallback;

/**
 * Her admin (family@example.com) opens Anna's remote dashboard: her apps show in her order; he drags
 * Settings before Notifications and removes Contacts, and the backend holds her new list, her App store kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteReorderTest {
    static final String SEEDED = "{\"apps\":[\"5d95f689815be544346a5964\",\"5fc8f8d3e5962e1731e8e0b2\",\"5ddfd478815be522bcf69948\",\"5e1a2b3c815be522bcf6a001\",\"5e1a2b3c815be522bcf6a005\"]}";

    @Test
    public void theAdminReordersAndRemovesHerApps() {
        StartApp app = new StartApp();
        Backend family = new Backend("family@example.com", "family123");
        // The admin's drag of the second tile onto the third (ItemTouchHelper's move).
        app.actions.put("drag", () -> {
            RecyclerView grid = app.current().findViewById(R.id.list_recycle);
            AppGridAdapter adapter = (AppGridAdapter) grid.getAdapter();
            new AppsReorderCallback(adapter, (AppsFragment) adapter.host).onMove(grid,
                    grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2));
        });
        try {
            app.run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Contacts", "wait 1000",
                    "click text:Anna Novak", "wait 1000", "click text:Manage", "wait 2000", "click text:Dashboard", "wait 2000",
                    "do drag", "click id:ivRemove", "wait 1500"));
            String before = app.screens.get(app.screens.size() - 4), after = app.screens.get(app.screens.size() - 1);
            assertTrue(before, before.indexOf("#grid_item_label \"Contacts\"") < before.indexOf("#grid_item_label \"Notifications\"")
                    && before.indexOf("#grid_item_label \"Notifications\"") < before.indexOf("#grid_item_label \"Settings\""));
            assertTrue(after, !after.contains("#grid_item_label \"Contacts\"") && after.contains("#grid_item_label \"App store\"")
                    && after.indexOf("#grid_item_label \"Settings\"") < after.indexOf("#grid_item_label \"Notifications\""));
            String held = family.call("api/v2/user/5f0000000000000000000001/data", null).getAsJsonObject("user").toString();
            assertTrue(held, !held.contains("type=contacts") && held.indexOf("type=settings") < held.indexOf("type=notificationCenter")
                    && held.contains("type=appstore"));
        } finally {
            family.call("api/v2/apps/5f0000000000000000000001/set", SEEDED);
        }
    }
}
