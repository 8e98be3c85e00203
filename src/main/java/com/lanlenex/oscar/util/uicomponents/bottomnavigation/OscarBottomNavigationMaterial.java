/*
 * Adapts a Material BottomNavigationView to the BottomNavigationMenu interface, using a static
 * table that maps tab codes to menu item IDs, icons and titles. setup and setItems fill the menu
 * from a list of codes, skip unknown ones and stop at the view's maximum item count. Setting the
 * internal listener installs NavigationItemListener instances on the view, and
 * dispatchItemSelection turns a menu item ID into one listener callback. Badges are added as an
 * extra child of an item view and are detected by its child count, and setLocked changes
 * visibility only when the project config enables the tab bar.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;
import app.launcher.ProjectConfigStore;

import bottomnav.NavigationItemListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OscarBottomNavigationMaterial extends BottomNavigationView implements BottomNavigationMenu {
    /**
     * Static and shared by every instance, so codes missing here are ignored throughout this
     * class. Item IDs are mapped back to codes by scanning this map.
     */
    public static Map<String, MenuEntry> menuEntries = new HashMap<>();
    /**
     * Last item passed to dispatchItemSelection or restored by setItems; getSelectedItemCode and
     * setInteractive read it.
     */
    public MenuItem selectedMenuItem;
    public BottomNavigationListener menuItemListener;
    public ProjectConfigStore configStore;
    public boolean interactive;

    static {
        menuEntries.put("dashboard", new MenuEntry(R.id.menu_dashboard, R.drawable.bb_dashboard, R.string.bottom_menu_dashboard));
        menuEntries.put("contacts", new MenuEntry(R.id.menu_contacts, R.drawable.bb_contacts, R.string.contacts));
        menuEntries.put("notifications", new MenuEntry(R.id.menu_notifications, R.drawable.ic_alert, R.string.notifications));
        menuEntries.put("settings", new MenuEntry(R.id.menu_settings, R.drawable.bb_settings, R.string.settings));
        menuEntries.put("callRequests", new MenuEntry(R.id.menu_call_requests, R.drawable.ic_phone_green, R.string.call_requests));
        menuEntries.put("clients", new MenuEntry(R.id.menu_clients, R.drawable.contacts, R.string.tab_clients));
        menuEntries.put("clientAlerts", new MenuEntry(R.id.menu_alerts, R.drawable.ic_alert, R.string.alerts));
        menuEntries.put("rides", new MenuEntry(R.id.menu_rides, R.drawable.ic_info_black_24dp, R.string.bottom_menu_rides));
        menuEntries.put("currentRide", new MenuEntry(R.id.menu_current_ride, R.drawable.ic_directions_car_black_24dp, R.string.bottom_menu_current_ride));
        menuEntries.put("account", new MenuEntry(R.id.menu_account, R.drawable.settings, R.string.tab_account));
    }

    public OscarBottomNavigationMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any value other than "labeled" or "auto" keeps the view's default label mode.
        String labelVisibilityMode = context.getString(R.string.labelVisibilityMode);
        switch (labelVisibilityMode) {
            case "labeled":
                this.setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
                break;
            case "auto":
                this.setLabelVisibilityMode(LABEL_VISIBILITY_AUTO);
                break;
            default:
                break;
        }
        // The casts require the application to be an OscarApplication whose appComponent is an
        // AppComponent.
        AppComponent appComponent = (AppComponent)((OscarApplication) getContext().getApplicationContext()).appComponent;
        configStore = appComponent.pageProvider.get();
    }

    @Override
    public boolean isHidden() {
        return getVisibility() == GONE;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Always selects the first menu item, whatever the argument, so the menu must not be
        // empty.
        setSelectedItemId(getMenu().getItem(0).getItemId());
    }

    @Override
    public boolean isItemHidden(String code) {
        MenuEntry entry = findMenuEntry(code);
        // True when the code maps to the view's currently selected item ID.
        return entry != null && getSelectedItemId() == entry.menuItemId;
    }

    @Override
    public void setLocked(boolean isTabBarVisible) {
        // Nothing changes when the project config disables the tab bar.
        boolean isTabBarEnabled = configStore.getProjectConfig().isTabBarEnabled();
        if (isTabBarEnabled) {
            setVisibility(isTabBarVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setItems(List<String> items) {
        setConfig(items);
        // The old selected ID is read before clearing and then looked up in the rebuilt menu. For
        // example, going from [dashboard, rides] to [contacts, rides] with rides selected finds
        // rides again and rechecks it with no callback.
        int selectedId = getSelectedItemId();
        getMenu().clear();
        setup(items);
        int restoredId = getSelectedItemId();

        MenuItem restoredItem = getMenu().findItem(restoredId);
        // Unchecks whatever the rebuilt menu marks as selected, so only the chosen item ends up
        // checked.
        setItemChecked(restoredItem, false);
        selectedMenuItem = getMenu().findItem(selectedId);
        // When the old item is gone, the rebuilt menu's own selection is checked again and
        // dispatched so the listener learns of the change.
        if (selectedMenuItem == null) {
            selectedMenuItem = restoredItem;
            if (selectedMenuItem != null) {
                selectedMenuItem.setChecked(true);
                dispatchItemSelection(selectedMenuItem);
            }
        } else {
            setItemChecked(selectedMenuItem, true);
        }
    }

    @Override
    public boolean isAnimating() {
        // True when the first menu item is selected, which requires a non-empty menu.
        MenuItem defaultItem = getMenu().getItem(0);
        return getSelectedItemId() == defaultItem.getItemId();
    }

    @Override
    public String getSelectedItemCode() {
        if (selectedMenuItem == null) return null;
        // Reverse lookup by scanning the static table; an item ID that is not in it gives null.
        for (Map.Entry<String, MenuEntry> entry : menuEntries.entrySet()) {
            MenuEntry menuEntry = entry.getValue();
            if (menuEntry.menuItemId == selectedMenuItem.getItemId()) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public int getViewHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public int getViewWidth() {
        // Width and X are read from the first child view, while height and Y come from this view
        // itself.
        return getChildAt(0).getMeasuredWidth();
    }

    @Override
    public float getViewX() {
        return getChildAt(0).getX();
    }

    @Override
    public float getViewY() {
        // getY is relative to the parent, unlike the on-screen coordinates of the custom bar.
        return getY();
    }

    @Override
    public boolean isReady() {
        return interactive;
    }

    @Override
    public void setBadgeCount(final String code, int badgeCount) {
        MenuEntry entry = findMenuEntry(code);
        if (entry == null) {
            return;
        }

        // The item view is found by its menu item ID, so nothing happens if the menu lacks that
        // item.
        BottomNavigationItemView itemView = findViewById(entry.menuItemId);
        if (itemView == null) {
            return;
        }

        if (badgeCount > 0) {
            // display badge count
            if (itemView.getChildCount() == 2) {
                View badgeView = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.bottom_nav_number_indicator, this, false);

                setBadgeText(badgeView, badgeCount);
                itemView.addView(badgeView);
            } else {
                setBadgeText(itemView, badgeCount);
            }
        } else {
            // Clear badge
            if (itemView.getChildCount() > 2) {
                // The badge is taken to be the child at index 2, the one appended above.
                itemView.removeViewAt(2);
            }
        }
    }

    @Override
    public void setAnimated(boolean animated) {
        // An empty menu leaves everything unchanged, including interactive.
        if (getMenu().size() == 0) {
            return;
        }

        setLocked(true);
        for (int i = 0; i < getMenu().size(); i++) {
            MenuItem item = getMenu().getItem(i);
            // Every item is enabled or disabled to match the flag.
            item.setEnabled(animated);
        }

        setVisibility(View.VISIBLE);
        // Always selects the first item, unlike the custom bar, which can keep its selection.
        setSelectedItemId(getMenu().getItem(0).getItemId());
        setSelected(true);
        this.interactive = animated;
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Checks or unchecks the remembered item; with none remembered nothing happens.
        setItemChecked(selectedMenuItem, interactive);
    }

    public void setItemChecked(MenuItem item, boolean checked) {
        if (item != null) {
            // A non-exclusive group lets this item be unchecked without the menu forcing another
            // item checked.
            getMenu().setGroupCheckable(Menu.NONE, true, false);
            item.setChecked(checked);
            // Need to make other items checkable again
            getMenu().setGroupCheckable(Menu.NONE, true, true);
        }
    }

    public MenuEntry findMenuEntry(String code) {
        return menuEntries.get(code);
    }

    public final boolean dispatchItemSelection(MenuItem item) {
        // The item is recorded before dispatch. Each known ID triggers one listener callback and
        // returns true, while unknown IDs return false; menuItemListener must be non-null for
        // known IDs.
        selectedMenuItem = item;
        switch (item.getItemId()) {
            case R.id.menu_dashboard:
                menuItemListener.onSelectionCleared();
                break;
            case R.id.menu_contacts:
                menuItemListener.onDismissed();
                break;
            case R.id.menu_notifications:
                menuItemListener.onHide();
                break;
            case R.id.menu_settings:
                menuItemListener.onShow();
                break;
            case R.id.menu_call_requests:
                menuItemListener.onFinish();
                break;
            case R.id.menu_clients:
                menuItemListener.onUnselected();
                break;
            case R.id.menu_alerts:
                menuItemListener.onTabChanged();
                break;
            case R.id.menu_rides:
                menuItemListener.onRefresh();
                break;
            case R.id.menu_current_ride:
                menuItemListener.onMenuOpened();
                break;
            case R.id.menu_account:
                menuItemListener.onTabClicked();
                break;
            default:
                return false;
        }

        return true;
    }

    public final void setBadgeText(View badgeView, int badgeCount) {
        TextView badgeTV = badgeView.findViewById(R.id.badge_text_view);
        // Above 99 the text view switches to wrap-content size so longer numbers fit.
        if (badgeCount > 99) {
            ViewGroup.LayoutParams params = badgeTV.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            badgeTV.setLayoutParams(params);
        }
        badgeTV.setText(String.valueOf(badgeCount));
    }

    public void setConfig(List<String> items) {
        // Writes the static DEFAULT_STATE shared through BottomNavigationMenu, not this instance.
        BottomNavigationMenu.DEFAULT_STATE.items = items;
    }

    public void setConfig(TabBar tabBar) {
        BottomNavigationMenu.DEFAULT_STATE.tabBar = tabBar;
    }

    /**
     * External listeners are ignored by this implementation.
     */
    public void setExternalOnMenuItemSelectListener(BottomNavigationListener listener) {
    }

    @Override
    public void setInternalOnMenuItemSelectListener(BottomNavigationListener listener) {
        this.menuItemListener = listener;
        if (listener != null) {
            // The two NavigationItemListener instances differ by their second argument, one for
            // selection and one for reselection; a null listener detaches both.
            setOnNavigationItemSelectedListener(new NavigationItemListener(this, 0));
            setOnNavigationItemReselectedListener(new NavigationItemListener(this, 1));
        } else {
            setOnNavigationItemSelectedListener(null);
            setOnNavigationItemReselectedListener(null);
        }
    }

    @Override
    public void setSelectedItemId(String code) {
        MenuEntry entry = findMenuEntry(code);
        if (entry != null) {
            // Unknown codes are ignored; known ones go through the view's own selection by item
            // ID.
            setSelectedItemId(entry.menuItemId);
        }
    }

    @Override
    public void setShouldRemainHidden(boolean remainHidden) {
        // Hides the view whatever the argument is, and nothing is stored.
        setVisibility(GONE);
    }

    @Override
    public void setup(List<String> items) {
        setConfig(items);
        Menu bottomMenu = getMenu();
        int i = 0;
        // Items beyond the view's maximum item count are not added
        while (i < items.size() && i != getMaxItemCount()) {
            // Unknown codes are skipped but still advance i, so the menu order follows the list
            // position and a skipped code counts toward the maximum; for example [dashboard,
            // unknown, rides] gives orders 0 and 2.
            MenuEntry entry = findMenuEntry(items.get(i));
            if (entry != null) {
                bottomMenu.add(Menu.NONE, entry.menuItemId, i, entry.titleRes).setIcon(entry.iconRes);
            }
            i++;
        }

    }

    /**
     * Resource IDs for one tab: its menu item ID, icon drawable and title string.
     */
    public static class MenuEntry {
        public int menuItemId;
        public int iconRes;
        public int titleRes;

        public MenuEntry(int menuItemId, int iconRes, int titleRes) {
            this.menuItemId = menuItemId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
