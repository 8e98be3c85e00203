package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The caregiver centre (project carecentre, tab bar on, first tab "clients") lands on its client list with
 * the backend's two clients; "new client" opens the client set-up, and a client's manage button her remote admin.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreHomeTest {
    static final List<String> SIGN_IN = List.of("click id:login", "type id:etEmail centre@example.com",
            "type id:etPassword centre123", "click id:bLogin", "wait 3000", "click text:Cancel", "wait 2000");

    @Test
    public void theCentreSeesItsClientsAddsOneAndManagesOne() {
        StartApp app = new StartApp();
        app.run(concat(SIGN_IN, List.of("click id:newClient", "back", "click id:button_remote", "wait 1000")));
        String clients = app.screens.get(7), setup = app.screens.get(8), detail = app.screens.get(app.screens.size() - 1);
        assertTrue(clients, clients.contains("#users") && clients.contains("#user_name \"Marie Dvorak\"")
                && clients.contains("#user_name \"Karel Svoboda\"") && clients.contains("#menu_clients"));
        assertTrue(setup, setup.contains("#first_name") && setup.contains("#etEmail") && setup.contains("#next"));
        assertTrue(detail, detail.contains("#tab_layout") && detail.contains("#user_name \"Marie Dvorak\""));
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> l = new java.util.ArrayList<>(a);
        l.addAll(b);
        return l;
    }
}
