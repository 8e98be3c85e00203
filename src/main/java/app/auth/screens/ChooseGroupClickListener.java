/*
 * Click handler shared by two buttons of the group-choosing screen, picked by mode: 0 steps back
 * in the navigation graph from the clicked view, and any other value logs an analytics event and
 * opens the login screen.
 */
package app.auth.screens;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.support.DeepLinkRouter;

public final class ChooseGroupClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int mode;
    public final ChooseGroupFragment fragment;

    public ChooseGroupClickListener(ChooseGroupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 needs only the view: the controller is found from it rather than from the
                // fragment.
                androidx.navigation.Navigation.findNavController(v).navigateUp();
                return;
            default:
                ChooseGroupFragment chooseGroupFragment = fragment;

                FirebaseEvents.logSelectContent("loginDifferent", "ACTION");

                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_nav_choose_group_to_nav_login_fragment);
                DeepLinkRouter.navigateSafely(chooseGroupFragment.getNavController(), action);
        }
    }
}
