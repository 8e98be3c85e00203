/*
 * Handles two kinds of click on CentreHomeFragment, chosen by mode. Mode 0 opens the new-client
 * setup screen through DeepLinkRouter.navigateSafely, and any other mode expands the fragment's
 * search view.
 */
package app.ui2;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.support.DeepLinkRouter;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.CentreHomeFragment;
import com.lanlenex.silvertech.R;

public final class CentreHomeClickListener implements View.OnClickListener {
    public final int mode;
    public final CentreHomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                // An action made from an id alone carries no arguments.
                ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_nav_setup_new_client);
                DeepLinkRouter.navigateSafely(baseFragment.getNavController(), navigationAction);
                return;
            default:
                CentreHomeFragment centreHomeFragment = this.fragment;
                // setIconified(false) opens the collapsed search view so the user can type right
                // away.
                centreHomeFragment.searchView.setIconified(false);
                return;
        }
    }

    public CentreHomeClickListener(CentreHomeFragment centreHomeFragment, int mode) {
        this.mode = mode;
        this.fragment = centreHomeFragment;
    }
}
