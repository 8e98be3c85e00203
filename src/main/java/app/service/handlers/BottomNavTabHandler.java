package app.service.handlers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.data.BroadcastHelper;
import app.core.AppContext;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

import java.util.Objects;

/**
 * Broadcast listener whose reaction depends on kind: 0, 1, 2, or any other value for the last
 * branch.
 */
public final class BottomNavTabHandler implements BroadcastHelper.IntentListener {
    public final int kind;
    public final BottomNavService service;

    public BottomNavTabHandler(BottomNavService bottomNavService, int kind) {
        this.kind = kind;
        this.service = bottomNavService;
    }

    @Override // app.data.BroadcastHelper.IntentListener
    public final void onReceive(Intent intent) {
        switch (this.kind) {
            // Clears the active flag on the current bottom nav unless the tracked current activity
            // is a MainActivity. Does nothing when no bottom nav is active.
            case 0: {
                BottomNavService bottomNavService = this.service;
                // Throws NullPointerException when the service is null, even though only the
                // static activeBottomNav is used below.
                Objects.requireNonNull(bottomNavService);
                OscarBottomNavigationCustom activeBottomNav = BottomNavService.activeBottomNav;
                if (activeBottomNav != null) {
                    if (!(AppContext.instance.currentActivity instanceof MainActivity)) {
                        activeBottomNav.setInteractive(false);
                    }
                }
                return;
            }
            case 1: {
                BottomNavService bottomNavService = this.service;
                // Stops the service once the stored settings turn the tab bar off; otherwise does
                // nothing.
                if (!bottomNavService.tabBarStore.getProjectConfig().isTabBarEnabled()) {
                    bottomNavService.stopSelf();
                    return;
                }
                return;
            }
            // Case 2 and the default differ only in the visibility value applied. Both skip
            // silently when no bottom nav is active.
            case 2: {
                BottomNavService bottomNavService = this.service;
                Objects.requireNonNull(bottomNavService);
                ViewGroup tabBar = BottomNavService.activeBottomNav;
                if (tabBar != null) {
                    tabBar.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                BottomNavService bottomNavService = this.service;
                Objects.requireNonNull(bottomNavService);
                ViewGroup tabBar = BottomNavService.activeBottomNav;
                if (tabBar != null) {
                    tabBar.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
