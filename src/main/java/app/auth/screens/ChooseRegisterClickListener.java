/*
 * Click handler for the two buttons of the screen that offers login or registration, picked by
 * mode: 0 logs a login analytics event and opens the login screen, any other value logs a sign-up
 * event through the fragment and opens account setup. Both navigate through
 * DeepLinkRouter.navigateSafely with the fragment's NavController.
 */
package app.auth.screens;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.apps.auth.ChooseRegisterFragment;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.support.DeepLinkRouter;

public final class ChooseRegisterClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int mode;
    public final ChooseRegisterFragment fragment;

    public ChooseRegisterClickListener(ChooseRegisterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ChooseRegisterFragment chooseRegisterFragment = fragment;
                FirebaseEvents.logSelectContent("login", "ACTION");
                DeepLinkRouter.navigateSafely(chooseRegisterFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_choose_fragment_to_nav_login_fragment));
                return;
            default:
                ChooseRegisterFragment registerFragment = fragment;
                // The sign-up event goes through the fragment's own helper, while the login event
                // uses FirebaseEvents directly.
                registerFragment.logAnalyticsEvent("sign_up_email");
                DeepLinkRouter.navigateSafely(registerFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_choose_fragment_to_nav_setup_account));
        }
    }
}
