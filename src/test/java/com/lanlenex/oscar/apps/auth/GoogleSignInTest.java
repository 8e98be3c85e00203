package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * On a device of a project with social sign-up (seed: seniorhome), "Log in with Google" goes to Play services'
 * sign-in, whose answer (the account in signin.google.account) signs up on the backend and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @BeforeClass
    public static void device() {
        System.setProperty("project", "seniorhome");
        System.setProperty("signin.google.account", "Eva Google <eva.google@example.com>");
    }

    @Test
    public void googleSignInSignsUpAndOpensTheMainScreen() {
        StartApp app = new StartApp();
        app.actions.put("google", () -> app.answer(Activity.RESULT_OK, new Intent()));
        app.run(List.of("click id:login", "click id:google_register", "do google", "wait 3000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> MainActivity") && last.contains("#apps_fragment"));
    }
}
