package bottomnav;

import app.lifecycle.ValueObserver;

import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

/**
 * Keeps the tab bar's badges current: kind 0 takes the unseen notification count for the
 * notifications tab, kind 1 whether a ride is running for the current-ride tab.
 */
public final class StateObserver implements ValueObserver {
    public final OscarBottomNavigationCustom bar;
    public final int kind;

    public StateObserver(OscarBottomNavigationCustom bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            bar.setBadgeCount("notifications", value == null ? 0 : (Integer) value);
        } else {
            bar.setBadgeCount("currentRide", Boolean.TRUE.equals(value) ? 1 : 0);
        }
    }
}
