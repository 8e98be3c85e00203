package app.service.handlers;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import app.events.NotificationObserver;
import app.launcher.ActionHandler;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;

import java.util.Objects;

/**
 * Turns bottom-navigation item selections into actions; every other menu callback is a no-op.
 */
public class BottomNavTabListener implements BottomNavigationMenu.BottomNavigationListener {
    public final BottomNavService service;

    public BottomNavTabListener(BottomNavService bottomNavService) {
        this.service = bottomNavService;
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onDismissed() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onFinish() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onHide() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onMenuOpened() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onRefresh() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onSelectionCleared() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onShow() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onTabChanged() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onTabClicked() {
    }

    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onUnselected() {
    }

    /**
     * System-button tabs act locally, except "operator", which opens MainActivity like a normal
     * tab. During a call, normal tabs open CallActivity instead.
     */
    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onItemSelected(String tabCode, UserApp userApp) {
        String appType;
        if (Tab.isSystemButtonTab(tabCode)) {
            ActionHandler actionHandler = this.service.projectRepository;
            // Throws NullPointerException if the service has no projectRepository, before any
            // button type is checked.
            Objects.requireNonNull(actionHandler);
            // Volume buttons step the volume by one unit, +1 for up and -1 for down, and open
            // nothing.
            if (userApp.isAppType("volumeUp")) {
                actionHandler.adjustVolume(this.service, 1);
                return;
            }
            if (userApp.isAppType("volumeDown")) {
                actionHandler.adjustVolume(this.service, -1);
                return;
            } else if (userApp.isAppType("back")) {
                // The observer is stored on actionHandler as well as registered, so it stays
                // reachable from there.
                LiveData enableAccessibilityService = OscarAccessibilityService.enableAccessibilityService(this.service, actionHandler.projectConfig);
                actionHandler.accessibilityObserver = new NotificationObserver(actionHandler, this.service, enableAccessibilityService);
                enableAccessibilityService.observeForever(actionHandler.accessibilityObserver);
                return;
            } else {
                // Any other system-button type is ignored.
                if (userApp.isAppType("operator")) {
                    appType = userApp.getAppType();
                } else {
                    return;
                }
            }
        } else if (this.service.settingsRepository.inCallScreen) {
            Intent intent = new Intent(this.service, CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("fakeActivity", true);
            this.service.startActivity(intent);
            return;
        } else {
            appType = tabCode;
        }
        BottomNavService bottomNavService = this.service;
        BroadcastReceiver receiver = MainActivity.screenReceiver;
        Intent intent = new Intent(bottomNavService, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // tabCode is the app type for the operator button and the tab code for normal tabs.
        intent.putExtra("tabCode", appType);
        intent.putExtra("tabApp", userApp);
        bottomNavService.startActivity(intent);
    }

    /**
     * An updated item is handled exactly like a fresh selection.
     */
    @Override // com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu.BottomNavigationListener
    public void onItemUpdated(String tabCode, UserApp userApp) {
        onItemSelected(tabCode, userApp);
    }
}
