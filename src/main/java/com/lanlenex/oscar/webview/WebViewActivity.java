/*
 * Opens one user app inside its own navigation graph. onCreate reads the UserApp from the "app"
 * extra, starts the graph at nav_senior_home and navigates to the app's URI, finishing at once if
 * that URI is absent. It reads static state set elsewhere (CallErrorHandler.lastFocusedView,
 * BottomNavService.activeBottomNav) and publishes itself in AppContext.instance.currentActivity
 * while resumed. Reminder broadcasts are handled only between onResume and onPause, and finishing
 * during a call brings MainActivity and CallActivity back to the front.
 */
package com.lanlenex.oscar.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AppContext;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.silvertech.R;

import app.data.SwitchTask;

import app.core.event.EventObserver;

import app.service.handlers.CallbackAdapter;

import app.launcher.CallErrorHandler;

import app.support.DeepLinkRouter;

import app.viewmodel.UserAppsViewModel;

import app.viewmodel2.DeviceViewModel;
import webapp.NavViewModel;

import java.util.Objects;

public class WebViewActivity extends BaseActivity {
    /** Read by the shared callback classes (their class-initialisation read); no other use. */
    public static final int NO_FLAGS = 0, START_FLAGS = 0;


    /**
     * Only read here: while it is false, each onResume posts another delayed SwitchTask.
     */
    public boolean sharingPending;

    /**
     * Assigned at the end of onCreate, so it stays null when onCreate returns early.
     */
    public NavViewModel navViewModel;
    /**
     * Taken from CallErrorHandler.lastFocusedView in onCreate and passed to release by both finish
     * and onDestroy, so the same view can be released twice.
     */
    public View rootView;

    /**
     * Receives the local "reminderIntent" broadcast and opens the reminder alert with the
     * parcelable "reminder" extra.
     */
    public BroadcastReceiver reminderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Reminder reminder = intent.getParcelableExtra("reminder");
            DeepLinkRouter.navigateSafely(getNavController(), new SeniorNavDirections.ActionGlobalReminderAlert(reminder));
        }
    };

    @Override
    public boolean hasBottomNav() {
        return true;
    }

    public boolean allowsScreenSharing() {
        return true;
    }

    public boolean isFullScreen() {
        return true;
    }

    public boolean keepsScreenOn() {
        return true;
    }

    public boolean handlesReminders() {
        return true;
    }

    public boolean isWebViewScreen() {
        return true;
    }

    @Override
    public void onCloseIntent(Intent intent) {
        finish();
    }

    @Override
    public void finish() {
        projectConfigStore.release(rootView);

        // Return to the main activity if needed
        if (callSessionStore.inCallScreen) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

            Intent callIntent = new Intent(this, CallActivity.class);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(callIntent);
        }

        // super.finish comes last so that both starts are issued before this activity closes.
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen; it only passes true to
        // navViewModel.enabled.n.
        navViewModel.enabled.n(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first commit's prepareActivity(): the project's screen orientation for this screen
        // (fullscreen flags follow on window focus).
        applyScreenOrientation();
        setContentView(R.layout.webview_activity);

        NavController navController = getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_main);
        // Setting the start destination before setGraph makes the graph open at nav_senior_home,
        // whatever the XML declares.
        graph.setStartDestination(R.id.nav_senior_home);
        navController.setGraph(graph, null);

        // Fails early with NullPointerException if the inherited projectConfigStore is null, since
        // finish and onDestroy call release on it.
        Objects.requireNonNull(projectConfigStore);
        rootView = CallErrorHandler.lastFocusedView;

        final Window window = this.getWindow();
        // Lets the screen appear over the lock screen and dismiss a non-secure keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        boolean isAdminMode = getIntent().getBooleanExtra("isInAdminMode", false);
        UserAppsViewModel userAppsViewModel = new ViewModelProvider(this).get(UserAppsViewModel.class);
        // The "isInAdminMode" extra defaults to false when it is absent.
        userAppsViewModel.isLoading = isAdminMode;

        final UserApp userApp = getIntent().getParcelableExtra("app");

        // navigate needs the app, its data and its URI. If any of them is null, the activity
        // finishes and returns before the view models and the bottom-nav margin are set up.
        if (userApp == null || userApp.getAppData() == null || userApp.getAppData().getUri() == null) {
            finish();
            return;
        }

        // The view model the app's screen reads (ViewModelBaseFragment.viewModel2): its title and user.
        DeviceViewModel appSettingsVM = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Without a card the title becomes the four-letter string "null", not a null reference.
        appSettingsVM.defaultValue = userApp.getCard() != null ? userApp.getCard().getTitle() : "null";
        appSettingsVM.userId = getIntent().getStringExtra("userID");

        try {
            getNavController().navigate(userApp.getAppData().getUri());
        } catch (IllegalArgumentException e) {
            StringBuilder invalidPathBuilder = new StringBuilder();

            invalidPathBuilder.append("Failed to navigate to ");
            invalidPathBuilder.append(userApp.getAppData().getUri());

            // After recording the exception and calling finish, onCreate does not return, so the
            // margin and navViewModel setup below still run.
            FirebaseCrashlytics.getInstance().recordException(e);

            // No path to navigate to
            finish();
        }

        final OscarBottomNavigationCustom bottomNav = BottomNavService.activeBottomNav;

        // Lifts the content above an active bar: a bar 168 px high gives the nav host container a
        // 168 px bottom margin. The cast requires the container to sit in a FrameLayout.
        if (bottomNav != null && !bottomNav.keepSelection) {
            final int bottomNavHeight = bottomNav.getViewHeight();

            final View navHostContainer = findViewById(R.id.nav_fragment);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navHostContainer.getLayoutParams();

            layoutParams.setMargins(0, 0, 0, bottomNavHeight);
            navHostContainer.setLayoutParams(layoutParams);
        }

        navViewModel = new ViewModelProvider(this).get(NavViewModel.class);
        // EventObserver wraps a CallbackAdapter bound to this activity, and observing with this as
        // the owner ties the subscription to its lifecycle.
        navViewModel.saved.observe(this, new EventObserver<>(new CallbackAdapter(this)));
    }

    @Override
    public void onDestroy() {
        projectConfigStore.release(rootView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared on pause and set again on resume, so it points at this activity only while it is
        // resumed.
        AppContext.instance.currentActivity = null;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(reminderReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.instance.currentActivity = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(reminderReceiver, new IntentFilter("reminderIntent"));

        // The main_layout view is passed here, not the rootView field.
        View rootLayout = findViewById(R.id.main_layout);
        updateSharingScreen(rootLayout);
    }

    public void updateSharingScreen(View rootView) {
        if (!sharingPending) {
            // A no-argument Handler posts to the calling thread's looper, here the main thread.
            // The task runs about 1000 ms later and is not cancelled on pause.
            Handler handler = new Handler();
            handler.postDelayed(
                    new SwitchTask(WebViewActivity.this, rootView),
                    1000);
        }
    }
}
