package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Forgot password from the sign-in screen: a known e-mail is sent the recovery mail, an unknown one is told there is no such account. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void aKnownEmailGetsTheMailAndAnUnknownOneIsTold() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "click id:forgot", "type id:mail senior@example.com", "click id:button1",
                "click id:forgot", "type id:mail nobody@example.com", "click id:button1"));
        String sent = app.screens.get(4), unknown = app.screens.get(7);
        assertTrue(sent, sent.contains("toast: We sent you an e-mail to reset your password") && !sent.contains("dialog "));
        assertTrue(unknown, unknown.contains("toast: There is no account with this e-mail"));
    }

    @Test
    public void theEmailTypedForSignInIsTheOneSentTheMail() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "click id:forgot", "click id:button1"));
        String sent = app.screens.get(app.screens.size() - 1);
        assertTrue(sent, sent.contains("toast: We sent you an e-mail to reset your password"));
    }
}
