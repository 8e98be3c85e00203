package com.lanlenex.oscar;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The app store lists the apps the backend offers; one added there reaches the backend and the senior's home grid, her App store tile kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppStoreTest {
    static final String SEEDED = "{\"apps\":[\"5d95f689815be544346a5964\",\"5fc8f8d3e5962e1731e8e0b2\",\"5ddfd478815be522bcf69948\",\"5e1a2b3c815be522bcf6a001\",\"5e1a2b3c815be522bcf6a005\"]}";

    @Test
    public void anAppAddedInTheStoreShowsOnTheGrid() {
        StartApp app = new StartApp();
        Backend family = new Backend("family@example.com", "family123");
        StringBuilder tiles = new StringBuilder();   // the home grid's tiles, its second page too
        app.actions.put("tiles", () -> ((app.actions.AppGridAdapter) ((androidx.recyclerview.widget.RecyclerView) app.current()
                .findViewById(com.lanlenex.silvertech.R.id.list_recycle)).getAdapter()).apps.forEach(a -> tiles.append(a.getId()).append(' ')));
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=appstore", "wait 1500",
                    "click id:add_btn", "wait 1500", "click id:done", "wait 1500", "do tiles"));
            String store = app.screens.get(app.screens.size() - 6), home = app.screens.get(app.screens.size() - 1);
            assertTrue(store, store.contains("#tv_app_name \"Weather\"") && store.contains("#tv_app_name \"Browser\"\n                      MaterialButton #add_btn"));
            assertTrue(tiles.toString(), home.contains("#grid_item_label \"Browser\"") && tiles.toString().contains("5e1a2b3c815be522bcf6a002 appstore "));
            String held = family.call("api/v2/user/5f0000000000000000000001/data", null).getAsJsonObject("user").toString();
            assertTrue(held, held.contains("\"_id\":\"5e1a2b3c815be522bcf6a002\"") && held.contains("\"_id\":\"appstore\""));
        } finally {
            family.call("api/v2/apps/5f0000000000000000000001/set", SEEDED);
        }
    }
}
