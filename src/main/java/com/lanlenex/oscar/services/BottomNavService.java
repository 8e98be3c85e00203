/*
 * Shows a tab bar as a foreground overlay window, and a repeated start replaces the bar already on
 * screen. Each start reads its dependencies from the application component and takes the TabBar
 * and flags from the intent. It then inflates the layout, places the window, adds it and wires the
 * bar's listeners. The bar is published in the static activeBottomNav, which
 * OscarAccessibilityService reads to lock or unlock it. onDestroy stores the window position so a
 * later positioned bar reopens where it was left.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.silvertech.R;

import app.data.BroadcastHelper;
import app.service.handlers.BottomNavTabHandler;
import app.service.handlers.BottomNavTabListener;
import app.service.handlers.DisposingService;
import app.launcher.AppPreferences;
import app.launcher.ActionHandler;
import app.launcher.ProjectConfigStore;
import app.calls.CallSessionStore;
import app.di2.AppComponent;
import app.ui4.DragTouchListener;
import app.core.AppContext;
import io.reactivex.disposables.Disposable;

/**
 * Keeps its broadcast subscriptions in the inherited disposables collection.
 */
public class BottomNavService extends DisposingService {
    public BroadcastHelper eventBus;
    public ProjectConfigStore tabBarStore;
    public static boolean externalBarActive;

    /**
     * The initTab extra is always put as null here, so getStringExtra yields null and
     * onStartCommand skips the initial selection for intents built by this method.
     */
    public static Intent createIntent(Context context, TabBar tabBar, boolean externalFloatingLayout) {
        final Intent intent = new Intent(context, BottomNavService.class);
        intent.putExtra("tabBar", tabBar);
        intent.putExtra("isExternalFloatingBar", externalFloatingLayout);
        intent.putExtra("initTab", (String) null);
        return intent;
    }

    public WindowManager windowManager;
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    public static OscarBottomNavigationCustom activeBottomNav;
    public boolean isExternalFloatingBar;
    public AppPreferences preferenceStore;
    public ActionHandler projectRepository;
    public TabBar tabBar;
    public String initialTab;
    public CallSessionStore settingsRepository;

    /**
     * Runs from both onCreate and onStartCommand, always with id 1, so a repeated start updates
     * the same notification. Below API level 26 it does nothing.
     */
    public final void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Notification notification = new Notification.Builder(this, "Oscar_bottom_nav_notification")
                    .setContentTitle("BottomNav")
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Both fields are set only once a start has added the view, so a service stopped before
        // that saves and removes nothing.
        if (windowManager != null && floatingView != null) {
            final WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
            // Remember where the floating bar was left
            preferenceStore.preferences.edit()
                    .putInt("floatingTabBarX", params.x)
                    .putInt("floatingTabBarY", params.y)
                    .apply();
            windowManager.removeView(floatingView);
        }
        // Only the external bar clears the shared flag, so stopping an internal bar leaves an
        // external bar marked active.
        if (isExternalFloatingBar) {
            externalBarActive = false;
        }
        activeBottomNav = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // When the system restarts this sticky service it passes a null intent, and the service
        // then stops rather than showing a bar with no TabBar.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Dependencies are fetched again on every start. They must be in place before the
        // preferences lookup and the broadcasts below.
        final AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        preferenceStore = appComponent.preferencesProvider.get();
        projectRepository = appComponent.dataSourceProvider.get();
        settingsRepository = appComponent.workerProvider.get();
        eventBus = appComponent.databaseProvider.get();
        tabBarStore = appComponent.pageProvider.get();

        tabBar = intent.getParcelableExtra("tabBar");
        initialTab = intent.getStringExtra("initTab");
        isExternalFloatingBar = intent.getBooleanExtra("isExternalFloatingBar", false);
        if (tabBar == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (isExternalFloatingBar) {
            externalBarActive = true;
        }
        // A repeated start replaces the bar that is already shown.
        final boolean alreadyShown = windowManager != null && floatingView != null;
        if (alreadyShown) {
            windowManager.removeView(floatingView);
        }
        floatingView = LayoutInflater.from(this).inflate(R.layout.activity_bottom_nav, null);
        // From API level 26 the overlay type is used; otherwise TYPE_PHONE.
        int type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Touches outside the bar pass to the windows behind it, and the window never takes key
        // focus. It may also show over the lock screen.
        int windowFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,// Width(full screen)
                WindowManager.LayoutParams.WRAP_CONTENT, // Height(for tab bar)
                type, windowFlags,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // Custom placement applies only when both percentages are nonzero; otherwise the bar spans
        // the full width at the bottom-left. With a 1080 px wide screen and getters returning 0.1
        // and 0.9, x defaults to 108 and width to 864. Because of the bottom gravity, y counts up
        // from the bottom edge. Once a position has been saved, the saved x and y replace these
        // defaults.
        if (tabBar.getStartPositionPercent() != 0 && tabBar.getEndPositionPercent() != 0) {
            final int defaultX = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * tabBar.getStartPositionPercent());
            final int[] position = {
                    preferenceStore.preferences.getInt("floatingTabBarX", defaultX),
                    preferenceStore.preferences.getInt("floatingTabBarY", 0)
            };
            layoutParams.x = position[0];
            layoutParams.y = position[1];
            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * (tabBar.getEndPositionPercent() - tabBar.getStartPositionPercent()));
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, layoutParams);
        floatingView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Published only after addView, so readers of activeBottomNav see a bar that is on screen.
        activeBottomNav = floatingView.findViewById(R.id.bottom_navigation_custom);
        // Dragging is attached only for floating bars, with the whole overlay view as the thing
        // that moves.
        if(tabBar.isFloating()) {
            DragTouchListener touchListener = new DragTouchListener(floatingView);
            activeBottomNav.setDraggableExternalViewTouchListener(touchListener);
        }

        // The tab data must be applied before an initial item can be selected.
        activeBottomNav.updateTab(tabBar, isExternalFloatingBar);
        activeBottomNav.setAnimated(true);
        if (initialTab != null) {
            activeBottomNav.setSelectedItemId(initialTab);
        }
        // The external listener always gets this service. The internal listener is attached only
        // when the current activity implements the navigation listener interface.
        activeBottomNav.setExternalOnMenuItemSelectListener(new BottomNavTabListener(this));
        final BaseActivity activity = AppContext.instance.currentActivity;
        if (activity instanceof BottomNavigationMenu.BottomNavigationListener) {
            activeBottomNav.setInternalOnMenuItemSelectListener((BottomNavigationMenu.BottomNavigationListener) activity);
        }
        // Sent on every start, replacements included, after the new bar is fully wired.
        eventBus.sendBroadcast(this, "externalBottomNavInflated");
        // Subscribing only on the first show stops repeated starts from adding duplicate handlers.
        // Each handler gets its own index, 0 to 3, one per event name.
        if (!alreadyShown) {
            final Disposable s1 = eventBus.observeBroadcast(this, "appClosed", new BottomNavTabHandler(this, 0));
            disposables.add(s1);
            final Disposable s2 = eventBus.observeBroadcast(this, "projectUpdated" , new BottomNavTabHandler(this, 1));
            disposables.add(s2);
            final Disposable s3 = eventBus.observeBroadcast(this, "showExternalBar", new BottomNavTabHandler(this, 2));
            disposables.add(s3);
            final Disposable s4 = eventBus.observeBroadcast(this, "hideExternalBar", new BottomNavTabHandler(this, 3));
            disposables.add(s4);
        }
        // START_STICKY asks the system to recreate the service; the null intent that follows is
        // handled above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
