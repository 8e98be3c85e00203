package bottomnav;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;

/**
 * Hands taps on the material bar's items (kind 0 a new selection, kind 1 a reselection) to the
 * bar's own dispatch.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {
    public final OscarBottomNavigationMaterial bar;
    public final int kind;

    public NavigationItemListener(OscarBottomNavigationMaterial bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return bar.dispatchItemSelection(item);
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        bar.dispatchItemSelection(item);
    }
}
