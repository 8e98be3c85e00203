/*
 * Back-press handler that, while enabled, pops the back stack of the nav host fragment
 * ResourceHolder returns as previous, and does nothing if there is none.
 */
package app.medication;

import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.apps.medications.MedicationsFragment;

import androidx.activity.OnBackPressedCallback;
import app.nav.ResourceHolder;

public class BackPressCallback extends OnBackPressedCallback {
    /**
     * The fragment argument is not stored; only the enabled flag reaches the base class.
     */
    public BackPressCallback(MedicationsFragment fragment, boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment nav = ResourceHolder.getInstance().getPreviousNavHostFragment();
        if (nav != null) {
            nav.getNavController().popBackStack();
        }
    }
}
