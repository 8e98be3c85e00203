package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Sign-in refused by the stub backend: the user is told so. */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

    @Test
    public void aWrongPasswordKeepsTheSignInScreen() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword wrong",
                "click id:bLogin", "wait 2000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> OnboardingActivity") && last.contains("#bLogin") && last.contains("toast: Wrong name or password"));
    }
}
