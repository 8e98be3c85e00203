package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A senior whose account Petr made signs in and must choose her own password: a mismatch gets the
 * app's message; the change brings her home and reaches the backend, where the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void aNewPasswordIsSetAtFirstSignInAndSignsIn() {
        String email = "eva" + System.currentTimeMillis() + "@example.com";
        Backend petr = new Backend("family@example.com", "family123");
        String id = petr.call("api/v2/user/signup/client", "{\"email\":\"" + email + "\",\"password\":\"start123\",\"first\":\"Eva\",\"last\":\"Dvorak\"}")
                .getAsJsonObject("user").get("id").getAsString();
        StartApp app = new StartApp();
        try {
            app.run(List.of("click id:login", "type id:etEmail " + email, "type id:etPassword start123", "click id:bLogin", "wait 3000",
                    "click text:Cancel", "type id:new_password newpass1", "type id:confirm_password newpass2", "click id:submit", "wait 500",
                    "type id:confirm_password newpass1", "click id:submit", "wait 2000"));
            new Backend(email, "newpass1");   // signs in with the new password (throws without a session)
        } finally {
            petr.delete("api/v2/user/" + id + "/delete");
        }
        String asked = app.screens.get(6), mismatch = app.screens.get(10), changed = app.screens.get(13);
        assertTrue(asked, asked.contains("#status \"Please choose a new password for your account.\"") && asked.contains("#new_password"));
        assertTrue(mismatch, mismatch.contains("#confirm_password \"newpass2\" error \"The passwords do not match\""));
        assertTrue(changed, changed.contains("toast: Password changed successfully") && changed.contains("#apps_fragment") && !changed.contains("#new_password"));
    }
}
