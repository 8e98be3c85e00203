package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The start and the sign-in against the stub backend (started by .ci/run), the password kept out of the app's preferences; one app run a class. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void startShowsTheRegistrationChoiceAndSignInOpensTheMainScreen() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000"));
        assertTrue(app.screens.get(0), app.screens.get(0).contains("-> OnboardingActivity") && app.screens.get(0).contains("#login"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> MainActivity") && last.contains("#bottom_navigation"));
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).contains("pass"));
    }
}
