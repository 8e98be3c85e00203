package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Sign-up with an e-mail that already has an account: the backend refuses it and the form says so. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationExistingEmailTest {

    @Test
    public void signingUpWithATakenEmailIsRefusedOnTheForm() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "click id:signup", "type id:first_name Anna", "type id:last_name Novak",
                "type id:etEmail senior@example.com", "type id:etPassword secret123", "click id:next", "wait 2000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> OnboardingActivity") && last.contains("#next")
                && last.contains("toast: An account with this e-mail already exists"));
    }
}
