/*
 * Reacts to observed values on the taxi dashboard by action: 0 sets the adapter's empty state, 1
 * and 2 replace the adapter's rides with a new list, and any other action switches the bottom
 * navigation to the current ride. The two list actions differ in how they handle live updates.
 * Action 1 removes the fragment's starting-soon observers and stops the rides-changed listener.
 * Action 2 attaches an observer that refreshes single rows, starts that listener and is the only
 * one to store the list on the view model.
 */
package dashboard;

import app.core.event.EventObserver;
import app.lifecycle.ValueObserver;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;

import java.util.List;

public final class DashboardObserver implements ValueObserver {
    
    public final int action;
    
    public final TaxiDashboardFragment fragment;
    
    public DashboardObserver(TaxiDashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object value) {
        switch (this.action) {
            
            case 0 -> {
                // A null value marks the list as empty, and any other value clears the flag.
                fragment.ridesAdapter.emptyState = value == null;
                fragment.ridesAdapter.notifyDataSetChanged();
            }
            
            case 1 -> {
                List<Ride> list = (List<Ride>) value;
                // The adapter's own list is cleared and refilled in place, so the object the
                // adapter holds stays the same.
                fragment.ridesAdapter.rides
                        .clear();
                fragment.ridesAdapter.rides
                        .addAll(list);
                fragment.ridesAdapter.notifyDataSetChanged();
                fragment.taxiViewModel.startingSoonEvent
                        .removeObservers(fragment);
                fragment.taxiViewModel.ridesChangedListener.stop();
            }
            
            case 2 -> {
                List<Ride> list = (List<Ride>) value;
                fragment.ridesAdapter.rides
                        .clear();
                fragment.ridesAdapter.rides
                        .addAll(list);
                fragment.ridesAdapter.notifyDataSetChanged();
                // Each starting-soon ride reaches DashboardConsumer action 2, which refreshes only
                // that ride's row.
                fragment.taxiViewModel.startingSoonEvent
                        .observe(
                            fragment, new EventObserver<>(
                            new DashboardConsumer(fragment, 2)
                        )
                        );
                fragment.taxiViewModel.ridesChangedListener.start();
                fragment.taxiViewModel.rides = list;
            }
            
            default -> {
                Ride ride = (Ride) value;
                if (ride != null) {
                    BottomNavigationMenu menu = fragment.getActivityAs(
                        MainActivity.class
                    ).bottomNav;
                    // When bottomNav is null the selection is skipped.
                    if (menu != null) {
                        menu.setSelectedItemId(
                            "currentRide"
                        );
                    }
                }
            }
        }
    }
}
