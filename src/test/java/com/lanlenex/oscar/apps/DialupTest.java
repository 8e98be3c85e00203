package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The dialler, from its dashboard tile: keys fill the number, erase takes the last digit, the call
 * dials the device's phone (virtual calls off in the seed's project) and "add contact" carries the
 * number to the new phone contact form.
 */
@RunWith(RobolectricTestRunner.class)
public class DialupTest {

    @Test
    public void theKeysDialTheNumberAndAddContactCarriesIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Phone", "click text:7", "click text:2",
                "click text:0", "click text:0", "click id:dialup_call_erase", "click id:dialup_call_action", "click id:add_contact"));
        String called = app.screens.get(app.screens.size() - 2), form = app.screens.get(app.screens.size() - 1);
        assertTrue(called, called.contains("#tv_history \"Call history\"") && called.contains("#dialup_number_et \"720\"") && called.contains("started: android.intent.action.CALL tel:720"));
        assertTrue(form, form.contains("#phone_number \"720\"") && form.contains("#first_name"));
    }
}
