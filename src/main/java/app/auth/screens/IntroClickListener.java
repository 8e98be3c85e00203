/*
 * Click handler for the intro slides, picked by mode: both branches first record in preferences
 * that the intro was shown, then 0 moves to the login-or-register choice and any other value goes
 * to login. For the login button the target depends on whether the repository already holds
 * accounts: with none it opens the login form, otherwise the account chooser.
 */
package app.auth.screens;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.support.DeepLinkRouter;

public final class IntroClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int mode;
    public final IntroSlideFragment owner;

    public IntroClickListener(IntroSlideFragment introSlideFragment, int mode) {
        this.mode = mode;
        this.owner = introSlideFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                IntroSlideFragment introSlideFragment = owner;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so navigation is not held up.
                introSlideFragment.settings.prefs.edit().putBoolean("intro_slides_showed", true).apply();
                DeepLinkRouter.navigateSafely(introSlideFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_onboarding_fragment_to_nav_choose_fragment));
                return;
            default:
                IntroSlideFragment introSlideFragment1 = owner;
                introSlideFragment1.settings.prefs.edit().putBoolean("intro_slides_showed", true).apply();
                FirebaseEvents.logSelectContent("login", "ACTION");
                if (!introSlideFragment1.repository.hasAccounts()) {
                    DeepLinkRouter.navigateSafely(introSlideFragment1.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_onboarding_fragment_to_nav_login_fragment));
                } else {
                    DeepLinkRouter.navigateSafely(introSlideFragment1.getNavController(), new OnboardingToChooseAccountAction(null));
                }
        }
    }
}
