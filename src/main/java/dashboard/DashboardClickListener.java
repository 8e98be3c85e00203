/*
 * Handles taxi dashboard clicks, choosing the work by an action code. Action 0 locks the bottom
 * navigation of the hosting MainActivity and navigates to the new-ride screen. Any other action
 * flips the fragment's isFiltering flag, then shows or closes RidesFilterDialog to match. The
 * dialog is added to the back stack under the name "filter", so popping the back stack also undoes
 * the add.
 */
package dashboard;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragmentDirections;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;

/**
 * Click listener of the taxi dashboard: action 0 opens a new ride, any other
 * action toggles the rides filter.
 */
public final class DashboardClickListener implements View.OnClickListener {
    
    public final int action;
    
    public final TaxiDashboardFragment fragment;
    
    public DashboardClickListener(TaxiDashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            
            case 0 -> {
                MainActivity activity = fragment.getActivityAs(
                    MainActivity.class
                );
                // Interaction is turned off here, and this class never turns it back on.
                activity.bottomNav.setInteractive(false);
                TaxiDashboardFragmentDirections.ActionTaxiDashboardToNewRide directions = TaxiDashboardFragmentDirections.toNewRide(
                    null
                );
                DeepLinkRouter.navigateSafely(
                    fragment.getNavController(), directions
                );
            }
            
            default -> {
                // The flag is flipped first, so its new value decides below whether the dialog is
                // added (now true) or popped (now false).
                fragment.isFiltering = !fragment.isFiltering;
                if (fragment.isFiltering) {
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(
                        R.id.filter_container, new RidesFilterDialog(),
                        "filter"
                    );
                    transaction.addToBackStack("filter");
                    transaction.commit();
                } else {
                    fragment.getFragmentManager().popBackStack();
                }
                // The icon rotates on both paths, which keeps it in step with the flag.
                fragment.rotateFilterIcon();
            }
        }
    }
}
