/*
 * Builds a custom tab bar inside a ConstraintLayout from a TabBar config. updateTab creates one
 * TabItemHolder per tab and places each inflated row between two vertical percentage guidelines.
 * It keeps the holders both in order and by tab code. Each row's click listener is bound to this
 * view and its holder, and onTabClicked records the selection, forwards it to the external or
 * internal listener depending on the current activity, and restyles the tabs through setActive.
 * Visibility goes through setLocked, setAnimated and setShouldRemainHidden, and notification and
 * current-ride LiveData are observed from updateTab until the view detaches.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.lifecycle.ValueObserver;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.silvertech.R;

import app.actions.ActionClickListener;
import app.data.NotificationRepository;
import app.data.RideStore;
import app.di2.AppComponent;
import app.launcher.ProjectConfigStore;
import app.ui4.DragTouchListener;
import app.ui4.TabItemHolder;

import app.core.AppContext;

import com.bumptech.glide.Glide;

import bottomnav.StateObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OscarBottomNavigationCustom extends ConstraintLayout implements BottomNavigationMenu {
    public static final int INITIAL_INDEX = 0;
    public TabBar tabBar;
    public List<TabItemHolder> tabItems = new ArrayList<>();
    public Map<String, TabItemHolder> tabItemsByCode = new HashMap<>();
    /**
     * Holder of the current selection. onTabClicked sets it only for non-system-button tabs while
     * the internal listener is in use, and removeTab swaps it for the rebuilt holder with the same
     * code.
     */
    public TabItemHolder selectedTab;
    /**
     * Used for tab callbacks unless isExternalListenerActive picks externalMenuItemListener;
     * updateTab also casts it to Activity when enabling the accessibility service.
     */
    public BottomNavigationListener internalMenuItemListener;
    public BottomNavigationListener externalMenuItemListener;
    public ProjectConfigStore configStore;
    public boolean keepSelection;
    /**
     * Returned by isReady and set only at the end of setAnimated.
     */
    public boolean interactive;
    public DragTouchListener draggableTouchListener;
    public NotificationRepository notificationHub;
    public RideStore rideHub;
    /**
     * While true, setLocked refuses to show the bar but can still hide it.
     */
    public boolean shouldRemainHidden;
    /**
     * Registered with observeForever in updateTab only when a tab with the matching code exists,
     * and removed in onDetachedFromWindow.
     */
    public ValueObserver<Integer> notificationObserver = new StateObserver(this, 0);
    public ValueObserver<Boolean> currentRideObserver = new StateObserver(this, 1);
    
    public OscarBottomNavigationCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The casts require the application to be an OscarApplication whose appComponent is an
        // AppComponent; the three stores are fetched once per view.
        AppComponent appComponent = (AppComponent)((OscarApplication) context.getApplicationContext()).appComponent;
        notificationHub = appComponent.itemDaoProvider.get();
        rideHub = appComponent.rideStoreProvider.get();
        configStore = appComponent.pageProvider.get();
    }

    /**
     * The external listener wins only when isExternalListenerActive holds; otherwise the internal
     * one is returned, which may be null.
     */
    private BottomNavigationListener getOnMenuItemSelectListener() {
        boolean isExternalListenerActive = isExternalListenerActive();
        if (isExternalListenerActive) {
            return externalMenuItemListener;
        } else {
            return internalMenuItemListener;
        }
    }

    @Override
    public boolean isHidden() {
        return getVisibility() == GONE;
    }

    @Override
    public boolean hasItem(String code) {
        return tabItemsByCode.containsKey(code);
    }

    @Override
    public void setup(List<String> items) {
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Returning before any tabs exist keeps tabBar from being read before updateTab has set
        // it.
        if (tabItems.isEmpty()) {
            return;
        }

        TabItemHolder defaultItem = tabItemsByCode.get(tabBar.getDefaultTab());
        // The default tab is selected when expansion is requested or nothing is selected yet; for
        // example setExpanded(false) with a tab already selected leaves it unchanged.
        if (defaultItem != null && (expanded || selectedTab == null)) {
            setSelectedItem(defaultItem);
        }
    }

    @Override
    public boolean isItemHidden(String code) {
        // True when the given code is the selected tab's code; with no selection it is false.
        return selectedTab != null && selectedTab.getTabCode().equals(code);
    }

    @Override
    public void setLocked(boolean isTabBarVisible) {
        // Nothing changes when the project config disables the tab bar.
        boolean isTabBarEnabled = configStore.getProjectConfig().isTabBarEnabled();
        if (!isTabBarEnabled) {
            return;
        }

        int visibility = isTabBarVisible ? VISIBLE : GONE;
        // Showing is suppressed while shouldRemainHidden is set, but hiding still goes through:
        // with the flag on, setLocked(false) sets GONE and setLocked(true) does nothing.
        boolean shouldKeepHidden = shouldRemainHidden && isTabBarVisible;
        if (!shouldKeepHidden) {
            setVisibility(visibility);
        }
    }

    @Override
    public boolean isAnimating() {
        // True only when a tab is selected and it is the tab bar's default tab.
        TabItemHolder defaultItem = selectedTab;
        return defaultItem != null && isItemHidden(tabBar.getDefaultTab());
    }

    @Override
    public String getSelectedItemCode() {
        return selectedTab != null ? selectedTab.getTabCode() : null;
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
        return getMeasuredWidth();
    }

    @Override
    public float getViewX() {
        // Absolute on-screen position, not the position within the parent.
        int[] out = new int[2];
        getLocationOnScreen(out);

        return out[0];
    }

    @Override
    public float getViewY() {
        int[] out = new int[2];
        getLocationOnScreen(out);

        return out[1];
    }

    @Override
    public void updateTab(TabBar tabBar, boolean keepSelection) {
        // The config is written to the shared default state before the null check, so a null
        // tabBar replaces it there while this view's tabs and fields stay as they were.
        setConfig(tabBar);

        if (tabBar == null) {
            return;
        }

        this.tabBar = tabBar;
        this.keepSelection = keepSelection;

        setupBackgroundColor(tabBar);
        Guideline startGuideline, endGuideline;
        List<Tab> tabs = tabBar.getTabs();
        // Holders are appended without clearing the list or map, so removeTab clears both before
        // calling here; a later tab with a duplicate code replaces the earlier one in the map but
        // not in the list.
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            TabItemHolder tabItemHolder = new TabItemHolder(tab);
            tabItems.add(tabItemHolder);
            tabItemsByCode.put(tabItemHolder.getTabCode(), tabItemHolder);

            // Each tab spans the band between vertical guidelines at its start and end
            // percentages; for example 0.25 and 0.5 place it across the second quarter of the
            // width.
            startGuideline = createGuideline((float) tab.getStartPositionPercent());
            endGuideline = createGuideline((float) tab.getEndPositionPercent());
            List<String> contentOrder = tabItemHolder.tab.getContentOrder();
            // The first content-order entry picks the layout: icon above label when it is "icon",
            // otherwise the label-on-top layout. The content order must have at least one entry.
            int itemRowLayoutId = "icon".equals(contentOrder.get(0)) ?
                  R.layout.item_bottom_nav_item_icon_top :
                  R.layout.item_bottom_nav_item_label_top;


            View rowView = ViewGroup.inflate(getContext(), itemRowLayoutId, null);
            // We should omit the views depending on the items present in content order.
            if (!contentOrder.contains("icon")) {
                rowView.findViewById(com.obrenor.client.R.id.icon).setVisibility(GONE);
            }
            if (!contentOrder.contains("label")) {
                rowView.findViewById(R.id.label).setVisibility(GONE);
            }

            // MATCH_CONSTRAINT lets the two guidelines set the row width, while the height wraps
            // content and the row is pinned to the parent's top and bottom.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = startGuideline.getId();
            layoutParams.rightToRight = endGuideline.getId();

            addView(rowView, layoutParams);

            // The height multiplier scales both text sizes and icon dimensions below.
            double scaleFactor = this.tabBar.getHeightMultiplier();
            tabItemHolder.rootView = rowView;
            if (rowView != null) {
                tabItemHolder.titleView = rowView.findViewById(R.id.label);
                // The label comes from the tab's app card title, and Glide loads the icon from the
                // card's icon URL.
                tabItemHolder.titleView.setText(tabItemHolder.tab.getApp().getCard().getTitle());
                if (tabItemHolder.tab.isTextAllCaps()) {
                    tabItemHolder.titleView.setAllCaps(true);
                }
                tabItemHolder.iconView = rowView.findViewById(com.obrenor.client.R.id.icon);
                Glide.with(tabItemHolder.iconView)
                        .load(tabItemHolder.tab.getApp().getCard().getIconUrl())
                        .into(tabItemHolder.iconView);
                // The badge view serves as the subtitle view that setBadgeCount shows, sizes and
                // hides.
                tabItemHolder.subtitleView = rowView.findViewById(R.id.badge);
                rowView.findViewById(R.id.blinkingIndicator);

                // Background with the tab's own corner radii (top-left, top-right, bottom-right, bottom-left)
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable takes an x and y radius for each corner, so each tab radius is
                // given twice to make circular corners.
                background.setCornerRadii(new float[]{
                        tabItemHolder.tab.getTopLeftRadius(), tabItemHolder.tab.getTopLeftRadius(),
                        tabItemHolder.tab.getTopRightRadius(), tabItemHolder.tab.getTopRightRadius(),
                        tabItemHolder.tab.getBottomRightRadius(), tabItemHolder.tab.getBottomRightRadius(),
                        tabItemHolder.tab.getBottomLeftRadius(), tabItemHolder.tab.getBottomLeftRadius()});
                tabItemHolder.rootView.setBackground(background);
                // Every new row starts inactive; the highlight is applied later through setActive
                // or setInteractive.
                tabItemHolder.applyInactiveStyle();
                tabItemHolder.scaleText(tabItemHolder.titleView, scaleFactor);
                tabItemHolder.scaleText(tabItemHolder.subtitleView, scaleFactor);
                ViewGroup.LayoutParams iconParams = tabItemHolder.iconView.getLayoutParams();
                // Icon width and height from the inflated layout are multiplied and truncated to
                // int; for example 24 with a multiplier of 1.5 becomes 36.
                iconParams.width = (int) (iconParams.width * scaleFactor);
                iconParams.height = (int) (iconParams.height * scaleFactor);
                tabItemHolder.iconView.setLayoutParams(iconParams);
            }

            rowView.setOnClickListener(new ActionClickListener(this, tabItemHolder));

            // Only the notifications and currentRide tabs subscribe to live data, and each
            // subscription lasts until onDetachedFromWindow removes it.
            switch (tab.getCode()) {
                case "notifications":
                    notificationHub.getUnseenCountLive().observeForever(notificationObserver);
                    break;
                case "currentRide":
                    rideHub.resultLive.observeForever(currentRideObserver);
                    break;
            }
        }

        // The accessibility service is enabled unless the bar is externally disabled and has no
        // back tab; internalMenuItemListener must then be an Activity for the cast to succeed.
        boolean requiresSysBackButton = tabBar.isExternallyDisabled() && tabItemsByCode.get("back") == null;
        if (!requiresSysBackButton) {
            OscarAccessibilityService.enableAccessibilityService((Activity) internalMenuItemListener, configStore);
        }
    }

    @Override
    public boolean isReady() {
        return interactive;
    }

    @Override
    public void setBadgeCount(String code, int count) {
        // Codes with no tab are ignored.
        TabItemHolder tabHolder = tabItemsByCode.get(code);
        if (tabHolder == null) {
            return;
        }

        if (count > 0) {
            tabHolder.subtitleView.setVisibility(View.VISIBLE);
            // Above 99 the badge switches to wrap-content size so three or more digits fit.
            if (count > 99) {
                ViewGroup.LayoutParams params = tabHolder.subtitleView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabHolder.subtitleView.setLayoutParams(params);
            }
            tabHolder.subtitleView.setText(String.valueOf(count));
        } else {
            // Zero or negative counts hide the badge.
            tabHolder.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAnimated(boolean animated) {
        // setLocked may leave the bar hidden, but the setVisibility call below shows it regardless
        // of the config flag.
        setLocked(true);
        for (int i = 0; i < tabItems.size(); i++) {
            // Throws if any slot in the tab list is null.
            Objects.requireNonNull(tabItems.get(i));
        }
        setVisibility(View.VISIBLE);
        // Without keepSelection, the default tab is selected only if nothing is selected yet, and
        // the view is marked selected. With keepSelection, every tab is styled inactive while
        // selectedTab is kept.
        if (!keepSelection) {
            setExpanded(false);
            setSelected(true);
        } else {
            setActive(null);
        }
        this.interactive = animated;
    }

    @Override
    public void removeTab(TabBar tabBar) {
        setConfig(tabBar);
        // Views, the list and the map are cleared so updateTab starts empty. The old selection is
        // then mapped to the new holder with the same code, or to null when that code is gone, and
        // the styles are reapplied.
        removeAllViews();
        tabItems.clear();
        tabItemsByCode.clear();
        updateTab(tabBar, keepSelection);
        selectedTab = selectedTab != null ? tabItemsByCode.get(selectedTab.getTabCode()) : null;
        setActive(selectedTab);
    }

    @Override
    public void setInteractive(boolean interactive) {
        // Only the selected tab's style changes; other tabs keep their current style.
        if (selectedTab != null) {
            if (interactive) {
                selectedTab.applyActiveStyle();
            } else {
                selectedTab.applyInactiveStyle();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both observers are removed even if updateTab never registered them.
        notificationHub.getUnseenCountLive().removeObserver(notificationObserver);
        rideHub.resultLive.removeObserver(currentRideObserver);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag listener sees touches before the children do, and returning false never
        // intercepts, so the tab rows still get their clicks.
        if (draggableTouchListener != null) {
            draggableTouchListener.onTouch(this, ev);
        }

        return false;
    }

    /**
     * Generated IDs let the row layout params refer to the guidelines. They are added as children,
     * so removeAllViews drops them too.
     */
    public final Guideline createGuideline(float percent) {
        Guideline guideline = new Guideline(getContext());
        guideline.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        layoutParams.guidePercent = percent;
        addView(guideline, layoutParams);
        return guideline;
    }

    public final boolean isExternalListenerActive() {
        // The external listener applies only when the current activity is neither MainActivity nor
        // CallActivity and one is set; a null current activity counts as neither.
        BaseActivity activity = AppContext.instance.currentActivity;
        return !(activity instanceof MainActivity) && !(activity instanceof CallActivity) && externalMenuItemListener != null;
    }

    private void setupBackgroundColor(TabBar tabBar) {
        // Color.parseColor throws on a color string it cannot parse.
        setBackgroundColor(Color.parseColor(tabBar.getBackgroundColor()));
    }

    public void setConfig(List<String> items) {
        // Writes the static DEFAULT_STATE shared through BottomNavigationMenu, not this instance.
        BottomNavigationMenu.DEFAULT_STATE.items = items;
    }

    public void setConfig(TabBar tabBar) {
        BottomNavigationMenu.DEFAULT_STATE.tabBar = tabBar;
    }

    public void setDraggableExternalViewTouchListener(DragTouchListener listener) {
        draggableTouchListener = listener;
        // The listener gets touches both as this view's touch listener and through
        // onInterceptTouchEvent.
        setOnTouchListener(listener);
    }

    public void setExternalOnMenuItemSelectListener(BottomNavigationListener listener) {
        externalMenuItemListener = listener;
    }

    @Override
    public void setInternalOnMenuItemSelectListener(BottomNavigationListener listener) {
        internalMenuItemListener = listener;
    }

    @Override
    public void setSelectedItemId(String code) {
        // Codes without a tab give null, which setSelectedItem ignores.
        setSelectedItem(tabItemsByCode.get(code));
    }

    private void setSelectedItem(TabItemHolder tabItem) {
        if(tabItem == null) return;
        // performClick runs the row's click listener, so a programmatic selection takes the same
        // path as a real tap before the styles are set here.
        tabItem.rootView.performClick();
        setActive(tabItem);
    }

    @Override
    public void setShouldRemainHidden(boolean remainHidden) {
        shouldRemainHidden = remainHidden;
        // Turning the flag on hides the bar at once; turning it off leaves visibility as it is
        // until the next setLocked call.
        if (remainHidden) {
            setLocked(!remainHidden);
        }
    }

    private void setActive(TabItemHolder tabItem) {
        // Tabs are compared by code, and a null argument styles every tab inactive.
        for (TabItemHolder item : tabItems) {
            if (tabItem != null && item.getTabCode().equals(tabItem.getTabCode())) {
                item.applyActiveStyle();
            } else {
                item.applyInactiveStyle();
            }
        }
    }

    /**
     * Handles a tap on a tab row, using the bottom navigation's selection state and listeners.
     */
    public static void onTabClicked(OscarBottomNavigationCustom bottomNavigation, TabItemHolder tabHolder, View clicked) {
        // Re-selecting the current (non system button) tab
        if (bottomNavigation.selectedTab != null && bottomNavigation.selectedTab.getTabCode().equals(tabHolder.getTabCode())
                && !Tab.isSystemButtonTab(tabHolder.getTabCode())) {
            // Tapping the already selected tab reports onItemUpdated instead of a new selection
            // and leaves the styles unchanged.
            BottomNavigationListener listener = bottomNavigation.getOnMenuItemSelectListener();
            if (listener != null) {
                listener.onItemUpdated(tabHolder.getTabCode(), tabHolder.tab.getApp());
            }
        } else {
            // The selection is recorded only for regular tabs while the internal listener is in
            // use; system-button taps and taps handled by the external listener leave selectedTab
            // unchanged.
            if (!Tab.isSystemButtonTab(tabHolder.tab.getCode()) && !bottomNavigation.isExternalListenerActive()) {
                bottomNavigation.selectedTab = tabHolder;
            }

            BottomNavigationListener listener = bottomNavigation.getOnMenuItemSelectListener();
            if (listener != null) {
                listener.onItemSelected(tabHolder.tab.getCode(), tabHolder.tab.getApp());
                // Styles change only when a listener exists and the tab is not a system button, so
                // a tap with no listener can update selectedTab without moving the highlight.
                if (!Tab.isSystemButtonTab(tabHolder.tab.getCode())) {
                    bottomNavigation.setActive(tabHolder);
                }
            }
        }
    }
}
