package com.lanlenex.oscar.debug;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A dashboard tile with the url oscar://changeserveraddress opens the change-server screen, showing the server in use; back returns to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ChangeServerTileTest {

    @Test
    public void theTileOpensTheChangeServerScreen() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "open oscar://changeserveraddress", "back"));
        String change = app.screens.get(app.screens.size() - 2);
        assertTrue(change, change.contains("-> ChangeBaseUrlActivity") && change.contains("#tvCurrentUrl \"" + TestApp.HOST + "\"")
                && change.contains("#btnApplyUrl \"Use this address\""));
        assertTrue(app.screens.get(app.screens.size() - 1).contains("-> MainActivity"));   // back leaves it for the dashboard
    }
}
