/*
 * Applies values from the dashboard's callbacks to TaxiDashboardFragment by action: 0 selects a
 * rides tab, 1 brings the filter flag and icon into line with a Boolean, and others refresh the
 * row of one ride.
 */
package dashboard;

import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.model.Ride;

import app.support.ValueCallback;

public final class DashboardConsumer implements ValueCallback {
    
    public final int action;
    
    public final TaxiDashboardFragment fragment;
    
    public DashboardConsumer(TaxiDashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void invoke(Object value) {
        switch (this.action) {
            
            case 0 -> {
                fragment.selectRidesTab(
                    (Integer) value
                );
            }
            
            case 1 -> {
                // Afterwards isFiltering equals the negated value. For example, true with
                // isFiltering true flips the flag to false and rotates the icon once, while true
                // with isFiltering already false changes nothing.
                boolean shouldHide = !((Boolean) value);
                if (fragment.isFiltering != shouldHide) {
                    fragment.rotateFilterIcon();
                    fragment.isFiltering = !fragment.isFiltering;
                }
            }
            
            default -> {
                Ride ride = (Ride) value;
                int index = fragment.ridesAdapter.rides
                        .indexOf(ride);
                // indexOf gives -1 when the ride is not in the adapter's list, and then no row is
                // refreshed.
                if (index >= 0) {
                    fragment.ridesAdapter.notifyItemChanged(index);
                }
            }
        }
    }
}
