/*
 * Handles the two buttons of the unlock screen, chosen by a mode fixed at construction. Mode 0
 * closes: inside CallActivity it finishes the whole activity, elsewhere it navigates back. Every
 * other mode opens either the project subscription screen or the sales screen. The choice depends
 * only on whether the app config has a subscription info URL.
 */
package app.ui2;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.UnlockOscarFragment;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;

/**
 * Unified click listener for {@link UnlockOscarFragment}.
 *
 * Mode  | Handler logic
 * ------|------------------------------------------------------------------------
 * 0     | Finishes CallActivity or navigates back
 * other | Opens the subscription info screen or navigates to the sales screen
 */
public final class UnlockOscarClickListener implements View.OnClickListener {

    public final int mode;
    public final UnlockOscarFragment fragment;

    public UnlockOscarClickListener(UnlockOscarFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                UnlockOscarFragment unlockOscarFragment = fragment;
                // Inside a call the whole activity is finished instead of popping the navigation
                // stack.
                if (unlockOscarFragment.getActivity() instanceof CallActivity) {
                    ((CallActivity) unlockOscarFragment.getActivity()).finish();
                } else {
                    unlockOscarFragment.navigateBack();
                }
                break;
            }
            default: {
                UnlockOscarFragment unlockOscarFragment2 = fragment;
                // Any non-null URL, even an empty one, leads to the subscription screen; only null
                // falls back to the sales screen.
                if (unlockOscarFragment2.configManager.getConfig().getSubscriptionInfoUrl() != null) {
                    // The family store's user id becomes the navigation argument of the
                    // subscription screen.
                    String familyId = unlockOscarFragment2.familyStore.getUserId();
                    SeniorNavDirections.ActionNavProjectSubscriptionFragment directions = new SeniorNavDirections.ActionNavProjectSubscriptionFragment(familyId);
                    DeepLinkRouter.navigateSafely(unlockOscarFragment2.getNavController(), directions);
                } else {
                    ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_nav_unlock_fragment_to_nav_sales_fragment);
                    DeepLinkRouter.navigateSafely(unlockOscarFragment2.getNavController(), navigationAction);
                }
                break;
            }
        }
    }

}
