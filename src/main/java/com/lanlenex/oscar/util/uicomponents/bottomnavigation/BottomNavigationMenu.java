/*
 * Describes a bottom navigation bar that holds item codes or a tab bar, takes a
 * BottomNavigationListener for its events, and exposes its view geometry and state.
 * Implementations supply the abstract methods. The default methods either forward to them
 * (setVisible, setItems, setBadge) or answer from DEFAULT_STATE, one MenuState shared by every
 * implementation. updateTab and removeTab do nothing unless overridden.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.TabBar;

import java.util.List;

public interface BottomNavigationMenu {

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * object. Only the reference is fixed: both public fields start null, and the default queries
     * below see whatever was last stored in them.
     */
    MenuState DEFAULT_STATE = new MenuState();

    boolean isHidden();

    /** Whether the shared default state lists the item. */
    default boolean hasItem(String itemCode) {
        // The null check makes hasItem return false, rather than throw, while no item list has
        // been stored.
        return DEFAULT_STATE.items != null && DEFAULT_STATE.items.contains(itemCode);
    }

    void setExpanded(boolean isExpanded);

    boolean isItemHidden(String itemCode);

    void setLocked(boolean lock);

    /** setLocked under the name some callers use: true shows the bar, false hides it. */
    default void setVisible(boolean visible) {
        setLocked(visible);
    }

    default void setItems(List<String> items) {
        setup(items);
    }

    boolean isAnimating();

    String getSelectedItemCode();

    int getViewHeight();

    int getViewId();

    int getViewWidth();

    float getViewX();

    float getViewY();

    /** Only the tab-bar implementation has tabs to update. */
    default void updateTab(final TabBar tab, boolean shouldOverrideSelection) {
    }

    /** Whether the shared default state already shows this tab bar. */
    default boolean isTabVisible(final TabBar tab) {
        // Objects.equals treats two nulls as equal, so isTabVisible(null) is true while tabBar is
        // still unset.
        return java.util.Objects.equals(DEFAULT_STATE.tabBar, tab);
    }

    boolean isReady();

    void setBadgeCount(final String itemCode, final int count);

    /** setBadgeCount under the name the call observer uses. */
    default void setBadge(final String itemCode, final int count) {
        setBadgeCount(itemCode, count);
    }

    void setAnimated(final boolean animated);

    /** Whether the shared default state already lists exactly these items. */
    default boolean hasItems(List<String> itemCodes) {
        // Matching follows List.equals, which compares elements in order: a stored [a, b] matches
        // [a, b] but not [b, a], and null matches null.
        return java.util.Objects.equals(DEFAULT_STATE.items, itemCodes);
    }

    /** Only the tab-bar implementation has tabs to remove. */
    default void removeTab(final TabBar tab) {
    }

    void setInteractive(boolean interactive);

    void setInternalOnMenuItemSelectListener(BottomNavigationListener bottomNavigationListener);

    void setSelectedItemId(String itemCode);

    void setShouldRemainHidden(boolean state);

    void setup(final List<String> itemCodes);

    interface BottomNavigationListener {
        void onUnselected();

        void onSelectionCleared();

        void onFinish();

        void onDismissed();

        void onTabChanged();

        void onTabClicked();

        void onItemSelected(String itemCode, UserApp userApp);

        void onHide();

        void onShow();

        void onItemUpdated(String itemCode, UserApp userApp);

        void onRefresh();

        void onMenuOpened();
    }

    /**
     * Mutable holder for one item list and one tab bar with value equality; each one-argument
     * constructor fills one field and leaves the other null.
     */
    class MenuState {
        public List<String> items;
        public TabBar tabBar;

        public MenuState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The argument must be exactly a MenuState, so passing an instance of a subclass
            // always compares unequal.
            if (o == null || BottomNavigationMenu.MenuState.class != o.getClass()) return false;

            MenuState menuState = (MenuState) o;

            if (items != null ? !items.equals(menuState.items) : menuState.items != null)
                return false;
            return tabBar != null ? tabBar.equals(menuState.tabBar) : menuState.tabBar == null;
        }

        @Override
        public int hashCode() {
            // Nulls hash to 0 and the 31 multiplier mixes the two fields, which keeps the hash
            // consistent with equals; with both fields null the hash is 0.
            int result = items != null ? items.hashCode() : 0;
            result = 31 * result + (tabBar != null ? tabBar.hashCode() : 0);
            return result;
        }

        public MenuState(List<String> itemCodes) {
            this.items = itemCodes;
        }

        public MenuState(TabBar tabBar) {
            this.tabBar = tabBar;
        }
    }
}
