package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** On a device of a project with the intro (seed: seniorhome), the slides offer sign-up and sign-in; sign-in from them opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @BeforeClass
    public static void device() {
        System.setProperty("project", "seniorhome");
    }

    @Test
    public void theIntroLeadsToSignIn() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000"));
        String intro = app.screens.get(0), last = app.screens.get(app.screens.size() - 1);
        assertTrue(intro, intro.contains("ViewPager #pager") && intro.contains("#create_btn \"Create an account\"") && intro.contains("#login \"Log in\"")
                && intro.contains("#next \"Next\"") && !intro.contains("#prev"));
        assertTrue(app.screens.get(1), app.screens.get(1).contains("#etEmail"));
        assertTrue(last, last.contains("-> MainActivity") && last.contains("#apps_fragment"));
    }
}
