package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The caregiver centre (project carecentre, tab bar on, first tab "clients") lands on its client list with the
 * backend's two clients, a client's row opening her detail (her latest activity); "new client" sets up a client (a bad e-mail first gets the form's own message) that the
 * backend then holds and the list shows; a client's manage button opens her remote admin; back on the list, a client's instant
 * call opens the call screen, ringing the client.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreHomeTest {
    static final List<String> SIGN_IN = List.of("click id:login", "type id:etEmail centre@example.com",
            "type id:etPassword centre123", "click id:bLogin", "wait 3000", "click text:Cancel", "wait 2000");

    @Test
    public void theCentreSeesItsClientsAddsOneAndManagesOne() {
        Backend centre = new Backend("centre@example.com", "centre123");
        StartApp app = new StartApp();
        String clients;
        StringBuilder error = new StringBuilder();
        app.actions.put("error", () -> error.append(((android.widget.EditText) app.current().findViewById(com.lanlenex.silvertech.R.id.etEmail)).getError()));
        try {
            app.run(concat(SIGN_IN, List.of("click id:newClient", "type id:first_name Jana", "type id:last_name Bila",
                    "type id:etEmail jana@example", "type id:etPassword jana1234", "click id:next", "do error",
                    "type id:etEmail jana@example.com", "click id:next", "wait 2000",
                    "click text:Marie Dvorak", "click id:button_remote", "wait 1000", "back", "click id:button_instant_call",
                    "allow", "allow", "wait 1000", "click id:button_hangup", "wait 1000")));
        } finally {
            com.google.gson.JsonObject accounts = centre.call("api/v2/accounts", null);
            clients = accounts.toString();
            for (JsonElement c : accounts.getAsJsonArray("clients")) {
                if (c.toString().contains("jana@example.com")) centre.delete("api/v2/user/" + c.getAsJsonObject().get("id").getAsString() + "/delete");
            }
        }
        String list = app.screens.get(7), added = app.screens.get(17), row = app.screens.get(18), detail = app.screens.get(20), call = app.screens.get(25);
        assertTrue(list, list.contains("#user_name \"Marie Dvorak\"") && list.contains("#user_name \"Karel Svoboda\"") && list.contains("#menu_clients"));
        assertTrue(row, row.contains("#first_event \""));
        assertTrue(error.toString(), error.toString().equals("Please enter a valid e-mail address"));
        assertTrue(added, added.contains("#user_name \"Jana Bila\""));
        assertTrue(clients, clients.contains("\"first\":\"Jana\""));
        assertTrue(detail, detail.contains("#tab_layout") && detail.contains("#user_name \"Marie Dvorak\""));
        assertTrue(call, call.contains("-> CallActivity") && call.contains("#call_status \"Ringing…\""));
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> l = new java.util.ArrayList<>(a);
        l.addAll(b);
        return l;
    }
}
