package app.medication;

import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.apps.medications.MedicationsFragment;

import app.activity.BackPressedHandler;
import app.nav.ResourceHolder;

public class BackPressCallback extends BackPressedHandler {
    /**
     * The fragment is not kept; only enabled is passed on.
     */
    public BackPressCallback(MedicationsFragment fragment, boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment nav = ResourceHolder.getInstance().getPreviousNavHostFragment();
        if (nav != null) {
            nav.n().l();
        }
    }
}
