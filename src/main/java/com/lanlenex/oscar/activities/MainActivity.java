/*
 * Main screen of the app. It takes its dependencies from the application component, builds the
 * navigation graph with a start screen chosen from the configured default tab, and turns
 * bottom-bar selections, deep links, notification extras and local broadcasts into navigation
 * actions. The bottom bar is held in bottomNav: it is either a view in the layout or a bar owned
 * by BottomNavService, and updateTabBar and applySettings rebuild or drop it when the project
 * config changes. The lifecycle methods pair their work: local receivers are registered in onStart
 * and onCreate and removed in onStop and onDestroy, the application's current activity is set in
 * onResume and cleared in onPause, and lock-screen display is switched on for incoming calls and
 * screen sharing. Login-state changes arrive through onConnectionChanged, wait for one value of
 * the loading state, and reach applyLoginState, which reloads calls, notifications and user data
 * only when the state has actually changed.
 */
package com.lanlenex.oscar.activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import lifecycle.FragmentViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.lanlenex.oscar.BaseAppActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.oscar.receivers.WeatherDownloadReceiver;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;
import com.lanlenex.silvertech.R;

import app.ui.UserViewModel;

import app.data.ChatMessageSync;
import app.data.ContactsRepository;
import app.data.PendingTaskHandler;
import app.data.RideStore;
import app.data.UserRepository;

import app.callbacks.DialogCancelListeners;
import app.callbacks.MainActivityHandler;
import app.callbacks.MainLiveDataObserver;
import app.callbacks.MainRunnable;
import mainactions.UpdateDialogListener;

import app.core.AppContext;



import app.viewmodel.CallsViewModel;
import app.viewmodel.HistoryViewModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.UserAppsViewModel;

import app.launcher.ActionHandler;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import launcher.CrashHandler;

import app.medications.MedicationSearchViewModel;

import app.calls.CallManager;
import app.calls.CallSessionStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callbacks2.BooleanPreferenceWriter;
import app.callbacks2.CallbackDispatcher;
import app.callbacks2.DispatchRunnable;
import callbacks.ErrorConsumer;

import app.calls2.CallFetcher;
import app.calls2.CallNotifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.BadgeHelper;
import app.support.DeepLinkRouter;
import app.support.OneShotObserver;
import app.support.UiHelper;

import app.socket.ApiRepository;
import app.socket.SocketConnection;
import app.logging.Log;
import app.opentok.tasks.DispatchTask;
import broadcast.LocalBroadcastHelper;
import app.service.handlers.DeferredAction;
import app.navigation.NavigationAction;
import app.data.BroadcastHelper;
import app.events2.AnalyticsTracker;
import app.core.event.EventObserver;
import io.reactivex.disposables.Disposable;
import app.launcher.ProjectConfigStore;
import app.groupchat.GroupChatViewModel;
import app.telemetry.StringUtils;
import app.di2.AppComponent;
import shared.ActivityViewModel;
import app.viewmodel2.SessionViewModel;
import app.executor.ExecutorHolder;
import app.notification.FriendRequestViewModel;
import app.json.JsonParser;
import app.nav.ResourceHolder;
import stations.TaxiStationsConsumer;

/**
 * Most overridden bar callbacks below follow one pattern: build a navigation action for a fixed
 * destination, send it through DeepLinkRouter.navigateSafely, then call setBarVisible. Only the
 * home destination shows the senior bar; the others hide it.
 */
public class MainActivity extends BaseAppActivity implements BottomNavigationMenu.BottomNavigationListener {

    /**
     * Static so that it outlives any one activity instance. It is registered on the application
     * context, so stopScreenReceiver can unregister it from a later instance. A null value means
     * no screen receiver is registered, and onStop and applySettings test for that before
     * registering a new one.
     */
    public static BroadcastReceiver screenReceiver;
    /** screenReceiver under the name DispatchTask reads; both are set together. */
    public static BroadcastReceiver appReceiver;
    /**
     * Filled from the component's provider in onCreate, before super.onCreate runs.
     */
    public CallManager callManager;
    /** configStore under the name DispatchTask reads. */
    public ProjectConfigStore settingsProvider;
    /** Set when a notification asks for the notifications tab before the bar can show it. */
    public boolean notificationsTabPending;
    /** The session-expired dialog MainLiveDataObserver (kind 3) shows and dismisses. */
    public androidx.appcompat.app.AlertDialog sessionExpiredDialog;
    public Disposable hangUpDisposable;

    public ActionHandler actionHandler;
    public CallFetcher callFetcher;
    public CallSessionStore callSessionStore;
    public CallNotifier callNotifier;
    public PushHandler pushHandler;
    public ContactsRepository contactsRepository;
    public ChatMessageSync chatMessageSync;
    public RideStore rideStore;
    public UserRepository userRepository;
    public AppPreferences appPreferences;
    public PendingTaskHandler pendingTaskHandler;
    /**
     * Holds the last version dialog, so appVersionReceiver replaces it only when it is missing or
     * no longer showing. This keeps repeated "appVersion" broadcasts from stacking dialogs.
     */
    public AlertDialog updateDialog;
    /**
     * Set first thing in onDestroy. onVersionCheckResult returns early once it is true, so delayed
     * startup work is not begun for a destroyed instance.
     */
    public boolean destroyed;
    /**
     * Set in onStart when the intent extra "subscription" equals "1". onVersionCheckResult
     * consumes it by fetching the user with handler kind 10 and then clears it.
     */
    public boolean pendingSubscription;
    public UserViewModel mainViewModel;
    /** The activity's back-key event for its screens (BrowserFragment observes enabled). */
    public ActivityViewModel connectionViewModel;
    /**
     * The first commit keeps both view models under the one name sessionViewModel: MainActivity
     * loads active calls through it (CallsViewModel) while MainLiveDataObserver and
     * MainActivityHandler use it as the SessionViewModel (sign-in delegate, loadUserData). The
     * calls one is callsViewModel here. The first commit also reads this SessionViewModel as
     * "baseViewModel" (never declared): its notificationRepository (PendingTaskHandler) gives the
     * pending "message" tasks, googleTokenExpired asks for the silent Google sign-in,
     * emailLoginError shows the session-expired dialog, loginResult is the version/login check
     * result and loadUserData loads the user; those reads now name these members. Its other reads
     * name SessionViewModel members by the same order and role: inForeground is hideLoadingSignal
     * (true once the user data has synced), unreadMessages is showLoadingSignal, navigationEvents is
     * status (true while a screen such as the gallery shows full screen), loadSettings is
     * loadNotifications, and startSession logs in with the stored credentials, the result coming
     * back through its RemoteCallback as loginResult. authState.loginState is the activity's last
     * connection state, loadingState.loading.
     */
    public CallsViewModel callsViewModel;
    public SessionViewModel sessionViewModel;
    public ReminderViewModel presenceViewModel;
    public Disposable destroyDisposable;
    public Disposable autoLoginFailedDisposable;
    public GroupChatViewModel ridesViewModel;
    public SettingsViewModel taxiStationsViewModel;
    public MedicationSearchViewModel alertsViewModel;
    public View seniorBar;
    public View navFragmentLayout;
    public View callBackgroundView;
    public BottomNavigationMenu bottomNav;
    /**
     * Set by setBottomNavActive when the tab bar is enabled but no bar has been attached yet.
     */
    public boolean pendingTabBarSetup;
    /**
     * Set by locationRequestReceiver when a location request arrives before the user data has
     * synced, instead of dispatching the request.
     */
    public boolean pendingLocationRequest;
    /**
     * Makes onResume look for a "callResponse" extra only on the first resume of this instance.
     * Later resumes therefore do not join the same call again.
     */
    public boolean callHandled;
    public Disposable bottomNavInflateDisposable;
    public boolean pendingScreenFlag;
    /**
     * Read and cleared by onVersionCheckResult. When it is true, that method opens the
     * notifications screen and hides the senior bar.
     */
    public boolean pendingHomeOpen = false;
    /**
     * Maps a notification "type" extra to the ids already handled in onCreate. For example, type
     * "call:created" with id "42" is recorded and handled the first time; the same pair seen again
     * by this instance is skipped. The map lives in the instance, so it starts empty whenever the
     * activity is recreated.
     */
    public Map<String, List<String>> itemsWithAvatars = new HashMap<>();
    /**
     * Registered for "shareScreenStart" in onStart and removed in onDestroy. It lets the activity
     * show over the lock screen and turn the screen on.
     */
    public BroadcastReceiver shareScreenStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOnLockScreen(true);
        }
    };
    /**
     * Counterpart of the start receiver: it clears the lock-screen and keep-screen-on window
     * state.
     */
    public BroadcastReceiver shareScreenStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOnLockScreen(false);
        }
    };
    /**
     * Registered in onStart only while the socket is missing or not connected. On its first
     * broadcast it unregisters itself, so each registration handles at most one
     * "socketServiceStart".
     */
    public BroadcastReceiver socketServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastHelper.getInstance(MainActivity.this).unregister(MainActivity.this.socketServiceReceiver);
        }
    };
    /**
     * Registered for "reminderIntent" in onStart and removed in onStop, so reminder alerts open
     * only while the activity is started.
     */
    public BroadcastReceiver reminderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reminder parcel becomes the argument of the global reminder-alert action, which
            // opens from whatever screen is current.
            Reminder reminder = (Reminder) intent.getParcelableExtra("reminder");
            SeniorNavDirections.ActionGlobalReminderAlert navDirections = new SeniorNavDirections.ActionGlobalReminderAlert(reminder);
            DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        }
    };
    /**
     * Registered for "locationRequested" between onStart and onStop.
     */
    public BroadcastReceiver locationRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastReceiver receiver = MainActivity.screenReceiver;
            // A null value counts as not synced. When synced, handler kind 5 runs on the shared
            // executor through DispatchTask; otherwise the request is only flagged in
            // pendingLocationRequest.
            Boolean isForeground = sessionViewModel.hideLoadingSignal.getValue();
            boolean fg = isForeground != null && isForeground;
            if (fg) {
                MainActivity activity = MainActivity.this;
                MainActivityHandler handler = new MainActivityHandler(activity, 5);
                ExecutorHolder executors = activity.executorHolder;
                DispatchTask task = new DispatchTask(activity, handler);
                executors.executor.execute(task);
            } else {
                pendingLocationRequest = true;
            }
        }
    };
    /**
     * Handles the "appVersion" broadcast. Its "data" extra is a JSON reply whose
     * data.versions.android object decides whether an update dialog is shown.
     */
    public BroadcastReceiver appVersionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastReceiver receiver = MainActivity.screenReceiver;
            intent.getStringExtra("data");
            try {
                // A malformed payload, or any required key that is missing, throws JSONException.
                // The outer catch prints it, and no dialog or toast is shown.
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
                // A reply whose "success" is false is ignored entirely.
                if (jsonObject.getBoolean("success")) {
                    JSONObject android = jsonObject.getJSONObject("data").getJSONObject("versions")
                            .getJSONObject("android");
                    // Only a code above 368 builds the dialog. Otherwise, if the intent carries
                    // "senior" with a value other than "1", a short toast reports that the version
                    // is current.
                    if (android.getInt("code") > 368) {
                        JSONArray news = null;
                        // The "required" key must be present: without it the exception skips the
                        // whole dialog. "news" is optional, and handled in the inner try.
                        boolean required = android.getBoolean("required");
                        try {
                            // A missing "news" array is caught here and leaves news null, so the
                            // message simply has no news section.
                            news = android.getJSONArray("news");
                        } catch (JSONException e) {
                            BroadcastReceiver screen = MainActivity.screenReceiver;
                            e.getLocalizedMessage();
                        }
                        // The message is built in three parts. For example, with required true and
                        // news ["A","B"], the base text is followed by "\nThis update is required
                        // !", then "\n\nNews in update:\n", then "- A\n- B\n".
                        String message = StringUtils.getString(MainActivity.this, R.string.new_version_is_avaible);
                        if (required) {
                            message = message + "\nThis update is required !";
                        }
                        if (news != null && news.length() > 0) {
                            message = message + "\n\nNews in update:\n";
                            for (int i = 0; i < news.length(); i++) {
                                message = message + "- " + news.get(i).toString() + "\n";
                            }
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.this);
                        // An optional update gives a cancelable dialog with Update and Cancel. A
                        // required one cannot be dismissed by back or outside taps and offers
                        // Update and Exit. UpdateDialogListener receives kinds 0, 1 and 2 to tell
                        // these buttons apart.
                        if (!required) {
                            builder.setMessage(message).setCancelable(true)
                                    .setPositiveButton(R.string.update, new UpdateDialogListener(this, 0))
                                    .setNegativeButton(R.string.cancel, DialogCancelListeners.INSTANCE);
                        } else {
                            builder.setMessage(message).setCancelable(false)
                                    .setPositiveButton(R.string.update, new UpdateDialogListener(this, 1))
                                    .setNegativeButton(R.string.exit, new UpdateDialogListener(this, 2));
                        }

                        MainActivity activity = MainActivity.this;
                        Dialog dialog = activity.updateDialog;
                        // A dialog that is still showing is kept, and the new builder is dropped.
                        // A new dialog is shown only when none exists yet or the previous one has
                        // been dismissed.
                        if (dialog != null) {
                            if (!dialog.isShowing()) {
                                MainActivity.this.updateDialog = builder.show();
                            }
                        } else {
                            activity.updateDialog = builder.show();
                        }
                    } else if (intent.hasExtra("senior") && !intent.getStringExtra("senior").equals("1")) {
                        Toast.makeText(context, StringUtils.getString(MainActivity.this, R.string.actual_version), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    static {
        // Runs once when the class loads, before any instance inflates layouts. It lets AppCompat
        // resolve vector drawables referenced from other drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** applyLoginState under the name CallbackDispatcher (kind 7, onConnectionChanged's callback) calls. */
    public static void handleCallState(MainActivity activity, Boolean loggedIn, Boolean currentState) {
        applyLoginState(activity, loggedIn, currentState);
    }

    /**
     * Acts only on a change: Objects.equals treats two nulls as equal, so null and null, or true
     * and true, do nothing. When the values differ, loggedIn is unboxed and must not be null. For
     * example, current false and loggedIn true reloads active calls, notifications and user data,
     * then forwards true to the base class; current true and loggedIn false only forwards false.
     */
    public static void applyLoginState(MainActivity activity, Boolean loggedIn, Boolean currentState) {
        Objects.requireNonNull(activity);
        if (!Objects.equals(currentState, loggedIn)) {
            if (loggedIn) {
                activity.callsViewModel.loadActiveCalls();
                activity.sessionViewModel.loadNotifications();
                activity.sessionViewModel.loadUserData();
            }
            activity.superOnLoginStateChanged(loggedIn);
        }
    }

    /** The same intent under the name other callers use. */
    public static Intent createIntent(Context context, boolean afterLogin) {
        return createAfterLoginIntent(context, afterLogin);
    }

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity in the task and starts this one as
     * its new root. onCreate reads "afterLogin": when it is true and "afterSignUp" is not set,
     * onCreate waits for the first user data instead of calling showInitialScreen.
     */
    public static Intent createAfterLoginIntent(Context context, boolean afterLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("afterLogin", afterLogin);
        return intent;
    }

    /**
     * Chooses which bar bottomNav refers to. A TabBar config that is externally disabled, or a
     * config with the external floating bar enabled, uses the custom view in the layout. Any other
     * TabBar uses the bar owned by BottomNavService: the existing one if it is already running,
     * otherwise the service is started and the "externalBottomNavInflated" event is awaited.
     * Without a TabBar, the material view is set up from the plain tab list.
     */
    public final void updateTabBar() {
        if (!isTabBarEnabled2()) {
            return;
        }
        TabBar currenttabBar = configStore.getConfig().getTabBar();
        if (currenttabBar != null) {
            if (currenttabBar.isExternallyDisabled() || configStore.getConfig().isExternalFloatingBarEnabled()) {
                bottomNav = (BottomNavigationMenu) findViewById(R.id.bottom_navigation_custom);
                bottomNav.updateTab(currenttabBar, false);
            } else {
                OscarBottomNavigationCustom external = BottomNavService.activeBottomNav;
                if (external != null) {
                    bottomNav = external;
                } else {
                    // bottomNav keeps its previous value while the service inflates its bar.
                    // Handler kind 6 receives the inflation event, and the returned disposable is
                    // kept so the subscription can be ended.
                    bottomNavInflateDisposable = broadcastHelper.subscribe(this, "externalBottomNavInflated", new MainActivityHandler(this, 6));
                    UiHelper.startForegroundIfAllowed(this, BottomNavService.createIntent(this, configStore.getConfig().getTabBar(), false));
                }
            }
        } else {
            bottomNav = (BottomNavigationMenu) findViewById(R.id.bottom_navigation_material);
            bottomNav.setup(configStore.getConfig().getTabs());
        }
        // Both calls test bottomNav for null themselves, so they are no-ops while the service bar
        // is still being inflated.
        maybeShowCurrentRide();
        applyBottomNavMargins();
    }

    /**
     * The call extras sit on top of the after-login intent, with afterLogin false. onResume reads
     * "callResponse" once, through callHandled, and joins its call.
     */
    public static Intent createCallIntent(Context context, CallResponse callResponse, boolean isInstantCall, boolean fromLockedScreen, boolean callWasPlaced) {
        Intent intent = createAfterLoginIntent(context, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("callResponse", callResponse);
        intent.putExtra("isInstantCall", isInstantCall);
        intent.putExtra("isFromLockedScreen", fromLockedScreen);
        intent.putExtra("isCallStarted", callWasPlaced);
        return intent;
    }

    /** The service's bar attached after onResume: it takes taps as onResume lets a bar present then. */
    public void onBottomNavAttached() {
        if (bottomNav != null && bottomNav.isReady()) {
            bottomNav.setInteractive(true);
        }
    }

    /**
     * Only a bar that has a "currentRide" item schedules MainRunnable kind 2, two seconds later,
     * on the looper of the calling thread.
     */
    public final void maybeShowCurrentRide() {
        if (bottomNav != null && bottomNav.hasItem("currentRide")) {
            new Handler().postDelayed(new MainRunnable(this, 2), 2000);
        }
    }

    @Override
    public void onSelectionCleared() {
        NavigationAction navDirections = new NavigationAction(R.id.action_nav_senior_home);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        // setBarVisible still hides the senior bar unless the config shows the app in fullscreen.
        setBarVisible(true);
    }

    @Override
    public void hideNoConnectionFragment() {
        super.hideNoConnectionFragment();
        // seniorBar is found in onCreate after setContentView, so these overrides rely on that
        // having happened.
        seniorBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void showNoConnectionFragment() {
        super.showNoConnectionFragment();
        seniorBar.setBackgroundColor(getResources().getColor(R.color.bg_no_connection));
    }

    @Override
    public void onHide() {
        // Opens the notifications screen and hides the senior bar.
        SeniorNavDirections.ActionNavNotificationsFragment navDirections = new SeniorNavDirections.ActionNavNotificationsFragment();
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onIntentHandled(Intent data) {
        // Popping inclusively removes the account-deactivated screen and everything above it. If
        // that screen is not on the back stack, nothing changes.
        getNavController().popBackStack(R.id.accountDeactivated, true);
    }

    /**
     * Undoes registerScreenReceiver. It also adds the show-when-locked and dismiss-keyguard window
     * flags.
     */
    public void stopScreenReceiver() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );
        try {
            if (screenReceiver != null) {
                getApplicationContext().unregisterReceiver(screenReceiver);
            }
            screenReceiver = appReceiver = null;
        } catch (IllegalArgumentException e) {
            screenReceiver = appReceiver = null;
        }
    }

    /**
     * Does nothing for a destroyed instance or a non-SUCCESS result. onCreate calls it directly
     * with SUCCESS, so its steps run on every creation.
     */
    public void onVersionCheckResult(SessionViewModel.LoginResult result) {
        if (destroyed || result != SessionViewModel.LoginResult.SUCCESS) {
            return;
        }
        // DispatchRunnable runs five seconds later on the calling thread's looper.
        new Handler().postDelayed(new DispatchRunnable(this), 5000);
        ComponentName receiver = new ComponentName(this, WeatherDownloadReceiver.class);
        // DONT_KILL_APP lets the weather receiver component be enabled without the system stopping
        // the running process.
        getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        OscarApplication app = AppContext.instance;
        MainActivityHandler socketHandler = new MainActivityHandler(this, 8);
        SocketConnection socket = app.socket;
        if (socket != null) {
            // Handler kind 8 receives the application's socket when one exists. Otherwise the
            // method only logs an error and carries on.
            socketHandler.invoke(socket);
        } else {
            Log.error("Socket connection is null");
        }
        BroadcastHelper.register("appVersion", LocalBroadcastHelper.getInstance(this), appVersionReceiver);
        // Opens the notifications screen when pendingHomeOpen is set. The flag is cleared either
        // way.
        if (pendingHomeOpen) {
            SeniorNavDirections.ActionNavNotificationsFragment navDirections = new SeniorNavDirections.ActionNavNotificationsFragment();
            DeepLinkRouter.navigateSafely(getNavController(), navDirections);
            setBarVisible(false);
        }
        pendingHomeOpen = false;
        if (pendingSubscription) {
            // Fetches the current user with handler kind 10, the same kind handleIntentData uses
            // for the "subscription" extra, then clears the flag so the fetch happens once.
            userRepository.fetchUser(appPreferences.getUserId(), new MainActivityHandler(this, 10));
            pendingSubscription = false;
        }
    }

    /**
     * A no-op while the tab bar is disabled or no bar is attached yet. onCreate uses it for friend
     * and admin request notifications.
     */
    public final void selectNotificationsTab() {
        if (configStore.getConfig().isTabBarEnabled() && bottomNav != null) {
            bottomNav.setSelectedItemId("notifications");
        }
    }

    @Override
    public void onShow() {
        SeniorNavDirections.ActionNavSettingsFragmentPopToMain navDirections = new SeniorNavDirections.ActionNavSettingsFragmentPopToMain();
        String seniorId = appPreferences.getUserId();
        // The current user's id goes into the "senior_id" argument of the settings action.
        navDirections.arguments.put("senior_id", seniorId);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onCloseIntent(Intent intent) {
        // The assistant response parcel becomes the "command" argument of the global assistant
        // action, so the assistant opens with that command.
        AssistantCommandResponse response = (AssistantCommandResponse) intent.getParcelableExtra("activateAssistantResponse");
        SeniorNavDirections.ActionGlobalAssistant navDirections = SeniorNavDirections.actionGlobalAssistant();
        navDirections.arguments.put("command", response);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
    }

    public boolean isMainActivity() {
        return true;
    }

    @Override
    public void onItemSelected(String id, UserApp item) {
        // The click is routed through ActionHandler with nav_main as the graph id, before any
        // change to the bar.
        actionHandler.handleAppClick(getNavController(), this, item, appPreferences.getUserId(), false, R.id.nav_main, false, null);
        // "dashboard" shows the senior bar, system-button tabs leave it unchanged, and every other
        // tab hides it.
        if ("dashboard".equals(id)) {
            setBarVisible(true);
        } else if (!Tab.isSystemButtonTab(id)) {
            setBarVisible(false);
        }
        // Mirrors the selection on the service-owned bar so that both bars show the same tab.
        BottomNavigationMenu external = BottomNavService.activeBottomNav;
        if (external != null) {
            external.setSelectedItemId(id);
        }
    }

    /**
     * Pops back to the root screen of the reselected tab, keeping that screen. For example,
     * "contacts" pops to nav_contacts_fragment. An unknown code maps to -1 and leaves the stack
     * alone, and a destination that is not on the back stack makes popBackStack a no-op.
     */
    @Override
    public void onItemUpdated(String code, UserApp item) {
        Objects.requireNonNull(code);
        int viewId;
        // The codes here match the start-destination switch in onCreate, except that "dashboard"
        // is listed explicitly. The two mappings must be kept in step.
        switch (code) {
            case "dashboard":
                viewId = R.id.nav_senior_home;
                break;
            case "clientAlerts":
                viewId = R.id.nav_alerts;
                break;
            case "clients":
                viewId = R.id.nav_center_home;
                break;
            case "contacts":
                viewId = R.id.nav_contacts_fragment;
                break;
            case "callRequests":
                viewId = R.id.nav_call_requests;
                break;
            case "rides":
                viewId = R.id.taxiDashboard;
                break;
            case "currentRide":
                viewId = R.id.currentRide;
                break;
            case "notifications":
                viewId = R.id.nav_notifications_fragment;
                break;
            case "settings":
                viewId = R.id.nav_settings_fragment;
                break;
            case "account":
                viewId = R.id.nav_account_settings;
                break;
            default:
                viewId = -1;
        }
        if (viewId != -1) {
            getNavController().popBackStack(viewId, false);
        }
     }

    @Override
    public void onTabChanged() {
        // Opens the alerts screen and hides the senior bar.
        NavigationAction navDirections = new NavigationAction(R.id.action_nav_alerts);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onBackPressed() {
        // While the account is not activated, back presses are swallowed, so the user stays on the
        // deactivated screen.
        if (!appPreferences.userPrefs.getBoolean("is_account_activated", false)) {
            return;
        }
        // Sets the enabled value to TRUE before deciding how to handle the back press.
        connectionViewModel.enabled.n(Boolean.TRUE);
        FragmentManager supportFragmentManager = getNavHostChildFragmentManager();
        if (supportFragmentManager != null) {
            // At the root of the navigation host, with an attached bar that is not animating, back
            // expands the bar instead of leaving. For example, on a tab root the activity stays
            // open and the bar opens.
            if (supportFragmentManager.getBackStackEntryCount() == 0 && bottomNav != null && !bottomNav.isAnimating()) {
                bottomNav.setExpanded(true);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onSetupCompleted() {
        // With the tab bar enabled and attached, this only expands the bar. Otherwise it unwinds
        // the navigation stack.
        if (isTabBarEnabled2() && bottomNav != null) {
            bottomNav.setExpanded(true);
        } else {
            FragmentManager supportFragmentManager = getNavHostChildFragmentManager();
            if (supportFragmentManager != null) {
                // The count is taken once, so the loop pops at most that many times. For example,
                // three entries give up to three popBackStack calls, and the loop stops early when
                // a pop fails.
                for (int i = 0, count = supportFragmentManager.getBackStackEntryCount(); i < count; i++) {
                    NavController nav = getNavController();
                    if (nav != null && !nav.popBackStack()) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onIntentReceived(Intent data) {
        // Opens the account-deactivated screen through a global action, so it is reachable from
        // any destination.
        NavigationAction navDirections = new NavigationAction(R.id.action_global_accountDeactivated);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Receives the handler installed before it, until BaseAppActivity.onCreate replaces it
        // with one that skips every earlier CrashHandler, so no chain of instances grows.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), this));

        // Every field is filled from the component before super.onCreate, so each is set by the
        // time the base class runs. settingsProvider and configStore end up as the same store.
        AppComponent component = (AppComponent) getOscarApplication().component;
        accountService = component.repositoryProvider.get();
        projectConfigStore = component.callErrorHandler();
        callSessionStore = component.callSessionStoreProvider.get();
        executorHolder = component.executorHolderProvider.get();
        broadcastHelper = component.eventBusProvider.get();
        settingsProvider = configStore = component.projectConfigProvider.get();
        locationHelper = component.servicesProvider.get();
        actionHandler = component.actionHandlerProvider.get();
        callFetcher = component.callFetcher();
        callSessionStore = component.callSessionStoreProvider.get();
        callNotifier = component.callNotifierProvider.get();
        pushHandler = component.pushHandlerProvider.get();
        contactsRepository = component.contactsRepositoryProvider.get();
        chatMessageSync = component.chatMessageSyncProvider.get();
        rideStore = component.rideStoreProvider.get();
        userRepository = component.userRepositoryProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        pendingTaskHandler = component.pendingTaskHandlerProvider.get();
        callManager = component.callManagerProvider.get();

        super.onCreate(savedInstanceState);

        // Each view model comes from a provider bound to this activity, so it is shared with
        // anything else that asks the activity for the same class.
        mainViewModel = new FragmentViewModelProvider(this).get(UserViewModel.class);
        ridesViewModel = new FragmentViewModelProvider(this).get(GroupChatViewModel.class);
        taxiStationsViewModel = new FragmentViewModelProvider(this).get(SettingsViewModel.class);
        alertsViewModel = new FragmentViewModelProvider(this).get(MedicationSearchViewModel.class);
        connectionViewModel = new FragmentViewModelProvider(this).get(ActivityViewModel.class);
        callsViewModel = new FragmentViewModelProvider(this).get(CallsViewModel.class);
        sessionViewModel = new FragmentViewModelProvider(this).get(SessionViewModel.class);
        presenceViewModel = new FragmentViewModelProvider(this).get(ReminderViewModel.class);

        // User data is loaded only when a user id is stored.
        if (appPreferences.getUserId() != null) {
            sessionViewModel.loadUserData();
        }

        if (configStore.getConfig().isCloseKeyboardButtonEnabled()) {
            // When the close-keyboard button is enabled in the config, the accessibility service
            // is enabled with the config store.
            OscarAccessibilityService.enableAccessibilityService(this, configStore);
        }

        alertsViewModel.searchMedications(appPreferences.getUserId());

        LiveData user = mainViewModel.getAppUserData();
        user.observe(this, new MainLiveDataObserver(this, 5));
        UserViewModel viewModel = mainViewModel;
        UserRepository viewModelRepository = viewModel.userRepository;
        String userId = viewModel.appPreferences.getUserId();
        viewModelRepository.friendDao.observeUsersById(userId).observe(this, new MainLiveDataObserver(this, 6));
        // The observers are tied to this activity's lifecycle. The numeric kind tells
        // MainLiveDataObserver and MainActivityHandler which branch handles each source.
        sessionViewModel.hideLoadingSignal.observe(this, new MainLiveDataObserver(this, 0));
        sessionViewModel.loginResult.observe(this, new EventObserver<>(new MainActivityHandler(this, 4)));
        sessionViewModel.showLoadingSignal.observe(this, new MainLiveDataObserver(this, 1));
        sessionViewModel.googleTokenExpired.observe(this, new MainLiveDataObserver(this, 2));
        sessionViewModel.emailLoginError.observe(this, new MainLiveDataObserver(this, 3));
        // Observes the pending notification tasks of type "message" with observer kind 4.
        sessionViewModel.notificationRepository.delegate.getByType("message").observe(this, new MainLiveDataObserver(this, 4));

        // The layout must be set before the lookups that follow, because the navigation host
        // fragment and the bars are views inside it.
        setContentView(R.layout.activity_main);
        // ResourceHolder is cleared and then given this activity's nav controller and host
        // fragment, so other code reaches the current navigation objects rather than those of a
        // previous instance.
        ResourceHolder.getInstance().reset();
        ResourceHolder.getInstance().setNavController(getNavController());
        ResourceHolder.getInstance().setNavHostFragment((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment));

        seniorBar = findViewById(R.id.bar_senior);

        // A null, unknown or "dashboard" default tab starts on the senior home screen. For
        // example, "rides" starts on taxiDashboard.
        String defaultTabCode = configStore.getConfig().getDefaultTabCode();
        int startDestinationId;
        if (defaultTabCode != null) {
            switch (defaultTabCode) {
                case "clientAlerts":
                    startDestinationId = R.id.nav_alerts;
                    break;
                case "clients":
                    startDestinationId = R.id.nav_center_home;
                    break;
                case "contacts":
                    startDestinationId = R.id.nav_contacts_fragment;
                    break;
                case "callRequests":
                    startDestinationId = R.id.nav_call_requests;
                    break;
                case "rides":
                    startDestinationId = R.id.taxiDashboard;
                    break;
                case "currentRide":
                    startDestinationId = R.id.currentRide;
                    break;
                case "notifications":
                    startDestinationId = R.id.nav_notifications_fragment;
                    break;
                case "settings":
                    startDestinationId = R.id.nav_settings_fragment;
                    break;
                case "account":
                    startDestinationId = R.id.nav_account_settings;
                    break;
                default:
                    startDestinationId = R.id.nav_senior_home;
                    break;
            }
        } else {
            startDestinationId = R.id.nav_senior_home;
        }
        // The start destination is set on the inflated graph before setGraph, so the first screen
        // shown is the configured tab rather than the graph's declared start.
        NavGraph graph = getNavController().getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(startDestinationId);
        getNavController().setGraph(graph, null);
        // Only the home start shows the senior bar, and only in fullscreen mode.
        if (startDestinationId == R.id.nav_senior_home) {
            setBarVisible(true);
        }
        // navFragmentLayout must be found before updateTabBar, whose call to applyBottomNavMargins
        // changes its layout params.
        navFragmentLayout = findViewById(R.id.nav_fragment_layout);
        sessionViewModel.status.observe(this, new EventObserver<>(new MainActivityHandler(this, 0)));
        updateTabBar();
        callBackgroundView = findViewById(R.id.vCallBackground);
        Objects.requireNonNull(projectConfigStore);
        // CallErrorHandler.events is a static stream. Observing it with this lifecycle owner ends
        // delivery when the activity is destroyed.
        CallErrorHandler.events.observe(this, new EventObserver<>(new MainActivityHandler(this, 1)));
        // After a plain login, handler kind 2 runs once on the first user data value. Otherwise
        // showInitialScreen decides between the in-app guide and the stored-credential login.
        boolean afterLogin = getIntent().getBooleanExtra("afterLogin", false) && !getIntent().getBooleanExtra("afterSignUp", false);
        if (afterLogin) {
            LiveData currentUser = mainViewModel.getAppUserData();
            MainActivityHandler userHandler = new MainActivityHandler(this, 2);
            new OneShotObserver<>(currentUser, userHandler);
        } else {
            showInitialScreen();
        }
        new ArrayList<>();
        // MainRunnable kind 0 runs one second later.
        new Handler().postDelayed(new MainRunnable(this, 0), 1000);
        loadTaxiStations();
        onVersionCheckResult(SessionViewModel.LoginResult.SUCCESS);
        Intent intent = getIntent();
        // The labeled block lets a duplicate notification, or a handled group-chat message, skip
        // the rest of the intent handling, including the "what" step.
        handling:
        if (intent != null) {
            if (intent.hasExtra("type")) {
                String type = intent.getStringExtra("type");
                String id = intent.getStringExtra("id");
                // A notification already handled for this type and id is skipped
                boolean already = true;
                // A missing type or id counts as new and is handled without being recorded.
                if (type != null && id != null) {
                    List<String> list = itemsWithAvatars.get(type);
                    if (list == null) {
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(id);
                        itemsWithAvatars.put(type, ids);
                        already = false;
                    } else if (!list.contains(id)) {
                        list.add(id);
                        already = false;
                    }
                } else {
                    already = false;
                }
                if (already) {
                    break handling;
                }
                String t = intent.getStringExtra("type");
                if ("groupchat:message".equals(t)) {
                    String groupId = intent.getStringExtra("groupId");
                    // A group-chat notification without a groupId falls through to the "what"
                    // check. With one, the chat opens, every notification of the app is cancelled
                    // and the block ends.
                    if (groupId != null) {
                        SeniorNavDirections.ActionGlobalNavGroupChat navDirections = new SeniorNavDirections.ActionGlobalNavGroupChat(groupId);
                        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        break handling;
                    }
                } else if ("call:created".equals(t)) {
                    // handleCallIntent removes the "call" extra, so the same intent cannot
                    // dispatch the call twice.
                    handleCallIntent(intent);
                } else if ("friend:requested".equals(t) || "admin:requested".equals(t)) {
                    selectNotificationsTab();
                }
            }
            if (intent.hasExtra("what")) {
                intent.getStringExtra("what");
                intent.getStringExtra("id");
                intent.getStringExtra("avatar");
                // DispatchTask receives the whole intent half a second later on the calling
                // thread's looper.
                new Handler().postDelayed(new DispatchTask(this, intent), 500);
            }
        }
        // Handles any data URI or one-shot extras of the launch intent. onResume calls it again,
        // and by then the consumed parts are gone.
        handleIntentData();
        projectConfigStore.setFocusView(findViewById(R.id.main_layout));
        HistoryViewModel historyViewModel = new FragmentViewModelProvider(this).get(HistoryViewModel.class);
        // A true legacy "isImagesSyncCompleted" flag is turned into markImagesSynced and then
        // removed, so this runs at most once per stored flag.
        if (historyViewModel.pref.userPrefs.getBoolean("isImagesSyncCompleted", false)) {
            historyViewModel.pref.markImagesSynced();
            historyViewModel.pref.userPrefs.edit().remove("isImagesSyncCompleted").apply();
        }
        // Observes the unread friend-request count with observer kind 7.
        new FragmentViewModelProvider(this).get(FriendRequestViewModel.class).getUnreadCount().observe(this, new MainLiveDataObserver(this, 7));
        // The connectivity and "webActivityFinished" subscriptions are collected in
        // createDisposables, not in fields of their own.
        Disposable listenSubscription = broadcastHelper.observeConnectivity(this, new MainActivityHandler(this, 9));
        createDisposables.add(listenSubscription);
        Disposable webFinishedSubscription = broadcastHelper.subscribe(this, "webActivityFinished", new MainActivityHandler(this, 3));
        createDisposables.add(webFinishedSubscription);
    }

    /**
     * Showing the bar always unlocks it. Hiding it is ignored while UserAppsViewModel allows
     * updates. Nothing happens without an attached bar or with the tab bar disabled.
     */
    public void updateBottomNavVisibility(boolean visible) {
        if (bottomNav != null && configStore.getConfig().isTabBarEnabled()) {
            boolean updateAllowed = new FragmentViewModelProvider(this).get(UserAppsViewModel.class).isUpdateAllowed();
            if (!visible && updateAllowed) {
                return;
            }
            bottomNav.setLocked(!visible);
        }
    }

    /**
     * Runs only when the config asks for taxi stations. The list is fetched with the session
     * token; TaxiStationsConsumer takes the result and ErrorConsumer.INSTANCE takes failures.
     */
    public final void loadTaxiStations() {
        if (configStore.getConfig().isLoadTaxiStations()) {
            SettingsViewModel viewModel = this.taxiStationsViewModel;
            ApiRepository api = viewModel.apiRepository;
            api.applySchedulers(api.apiService.getTaxiStationsList(api.session.getToken())).subscribe(new TaxiStationsConsumer(viewModel), ErrorConsumer.INSTANCE);
        }
    }

    /** The screen-on receiver registerScreenReceiver installs; DispatchTask kind 10 reads its activity. */
    public class MainActivityReceiver extends BroadcastReceiver {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also delivers SCREEN_OFF, but only SCREEN_ON acts: it posts a
            // DispatchTask two seconds later.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                new Handler().postDelayed(new DispatchTask(this, context), 2000);
            }
        }
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at run time. Registering on the
     * application context lets the receiver live past this activity. Both static fields point to
     * the new instance.
     */
    public void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = appReceiver = new MainActivityReceiver();
        getApplicationContext().registerReceiver(screenReceiver, intentFilter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume, through handleIntentData and the
        // "tabCode" check, see the new extras.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the application's currentActivity is non-null
        // only while this activity is resumed.
        AppContext.instance.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.instance.currentActivity = this;
        CallErrorHandler handler = projectConfigStore;
        View mainLayout = findViewById(R.id.main_layout);
        Objects.requireNonNull(handler);
        // DeferredAction runs on the main layout three seconds after each resume.
        mainLayout.postDelayed(new DeferredAction(mainLayout), 3000);

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // CallbackDispatcher receives the update info together with the manager once the query
        // succeeds. Failures have no listener here.
        appUpdateManager.getAppUpdateInfo()
            .addOnSuccessListener(new CallbackDispatcher(this, appUpdateManager));

        callsViewModel.loadActiveCalls();
        // Reports the app as activated to the app-events SDK on every resume.
        com.facebook.appevents.AppEventsLogger.activateApp(getApplication(), null);

        // Each resume resets the four stored badge counters and the launcher and shortcut badges
        // to zero.
        SharedPreferences.Editor editor = getSharedPreferences("badge", MODE_PRIVATE).edit();
        editor.putInt("message", 0);
        editor.putInt("picture", 0);
        editor.putInt("missedCalls", 0);
        editor.putInt("friend", 0);
        editor.apply();
        BadgeHelper.setBadgeCount(0, this);
        BadgeHelper.setShortcutBadge(0, this);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels two notifications by their fixed ids.
        manager.cancel(243848206);
        manager.cancel(166335928);

        handleIntentData();

        // A call passed in the intent is joined on the first resume only. The screen is first
        // allowed to show over the lock screen and turn on, then projectConfigStore joins by call
        // id and CallbackDispatcher receives the response.
        if (!callHandled) {
            CallResponse response = (CallResponse) getIntent().getParcelableExtra("callResponse");
            if (response != null && response.getCall() != null) {
                showOnLockScreen(true);
                projectConfigStore.joinCall(response.getCall().getCallId(), new CallbackDispatcher(this, response));
            }
            callHandled = true;
        }

        // While the account is not activated, every resume sends the user to the
        // account-deactivated screen.
        if (!appPreferences.userPrefs.getBoolean("is_account_activated", false)) {
            NavigationAction navDirections = new NavigationAction(R.id.action_global_accountDeactivated);
            DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        }
        // A bar that became ready while the activity was paused starts taking taps here, the same
        // check onBottomNavAttached makes for a late service bar.
        if (bottomNav != null && bottomNav.isReady()) {
            bottomNav.setInteractive(true);
        }

        if (getIntent().hasExtra("tabCode")) {
            String code = getIntent().getStringExtra("tabCode");
            if (code != null) {
                // Acts only when neither bar already shows the requested code. For example,
                // "contacts" while both bars show "dashboard" selects contacts on the layout bar,
                // then navigates through onItemSelected with the "tabApp" parcel.
                if (bottomNav == null || !code.equals(bottomNav.getSelectedItemCode())) {
                    BottomNavigationMenu external = BottomNavService.activeBottomNav;
                    if (external == null || !code.equals(external.getSelectedItemCode())) {
                        if (bottomNav != null) {
                            bottomNav.setSelectedItemId(code);
                        }
                        onItemSelected(code, (UserApp) getIntent().getParcelableExtra("tabApp"));
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        // While the activity is visible, a keep-in-foreground config needs no screen receiver.
        // onStop registers it again.
        if (configStore.getConfig().isKeepAppInForeground()) {
            stopScreenReceiver();
        }
        LocalBroadcastHelper manager = LocalBroadcastHelper.getInstance(this);
        // These receivers are registered before super.onStart and removed again in onStop, except
        // the two share-screen ones, which stay until onDestroy.
        BroadcastHelper.register("brightnessChanged", manager, brightnessReceiver);
        BroadcastHelper.register("reminderIntent", manager, reminderReceiver);
        BroadcastHelper.register("locationRequested", manager, locationRequestReceiver);

        Disposable notificationSubscription = broadcastHelper.subscribe(this, "newNotification", new MainActivityHandler(this, 12));
        createDisposables.add(notificationSubscription);
        Disposable rideSubscription = broadcastHelper.subscribe(this, "newRide", new MainActivityHandler(this, 13));
        createDisposables.add(rideSubscription);
        // Kept in its own field, unlike the other two subscriptions, because onStop disposes it.
        autoLoginFailedDisposable = broadcastHelper.subscribe(this, "autoLoginFailed", new MainActivityHandler(this, 14));

        BroadcastHelper.register("appVersion", manager, appVersionReceiver);
        BroadcastHelper.register("shareScreenStart", manager, shareScreenStartReceiver);
        manager.register(shareScreenStopReceiver, new IntentFilter("shareScreenStop"));

        // A normal start cancels every notification of the app. A start from a call keeps them
        // once and removes the "from_call" extra, so the next start cancels them again.
        if (!getIntent().getBooleanExtra("from_call", false)) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } else {
            getIntent().removeExtra("from_call");
        }

        // The socket-service receiver is armed only when no connected socket exists.
        if (AppContext.instance.getSocketConnection() == null || !AppContext.instance.getSocketConnection().isConnected()) {
            BroadcastHelper.register("socketServiceStart", LocalBroadcastHelper.getInstance(this), socketServiceReceiver);
        }

        // Reminders are fetched for the current user on every start.
        presenceViewModel.fetchReminders(appPreferences.getUserId(), false);
        if (!appPreferences.userPrefs.getBoolean("firstOpened", false)) {
            BooleanPreferenceWriter.putBoolean2(appPreferences.userPrefs, "firstOpened", true);
        }

        super.onStart();

        // A "subscription" extra equal to "1" marks a fetch that onVersionCheckResult performs
        // later.
        if (getIntent().hasExtra("subscription") && getIntent().getStringExtra("subscription").equals("1")) {
            pendingSubscription = true;
        }

        // MainRunnable kind 1 runs two seconds later on each start.
        new Handler().postDelayed(new MainRunnable(this, 1), 2000);
    }

    @Override
    public void onStop() {
        // Registering the screen receiver when leaving the foreground lets screen-on events still
        // reach the app. The null check avoids a second registration.
        if (configStore.getConfig().isKeepAppInForeground() && screenReceiver == null) {
            registerScreenReceiver();
        }
        LocalBroadcastHelper manager = LocalBroadcastHelper.getInstance(this);
        manager.unregister(brightnessReceiver);
        manager.unregister(reminderReceiver);
        manager.unregister(appVersionReceiver);
        manager.unregister(locationRequestReceiver);
        // Only the auto-login subscription is disposed here. The notification and ride
        // subscriptions live in createDisposables.
        disposeSubscription(autoLoginFailedDisposable);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Set before anything else, so callbacks still pending see the instance as destroyed.
        destroyed = true;
        disposeSubscription(destroyDisposable);
        // Any exception from unregistering the socket-service and appVersion receivers is ignored.
        try {
            LocalBroadcastHelper.getInstance(this).unregister(socketServiceReceiver);
        } catch (Exception e) {
        }
        try {
            LocalBroadcastHelper.getInstance(this).unregister(appVersionReceiver);
        } catch (Exception e) {
        }
        LocalBroadcastHelper.getInstance(this).unregister(shareScreenStartReceiver);
        LocalBroadcastHelper.getInstance(this).unregister(shareScreenStopReceiver);
        super.onDestroy();
    }

    /**
     * With the tab bar disabled, the service-owned bar, if there is one, gets this activity as its
     * selection listener and nothing else changes. With it enabled, a missing bar is only flagged
     * in pendingTabBarSetup. An attached bar has animation switched with active, and its listener
     * is this activity when active is true and null otherwise.
     */
    public void setBottomNavActive(boolean active) {
        if (!isTabBarEnabled2()) {
            BottomNavigationMenu external = BottomNavService.activeBottomNav;
            if (external != null) {
                external.setInternalOnMenuItemSelectListener(this);
            }
            return;
        }
        if (bottomNav == null) {
            pendingTabBarSetup = true;
        } else {
            bottomNav.setAnimated(active);
            bottomNav.setInternalOnMenuItemSelectListener(active ? this : null);
        }
    }

    @Override
    public void onFinish() {
        // Opens the call-requests screen and hides the senior bar.
        NavigationAction navDirections = new NavigationAction(R.id.action_nav_call_requests);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onUnselected() {
        NavigationAction navDirections = new NavigationAction(R.id.action_nav_center_home);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onDismissed() {
        SeniorNavDirections.ActionNavContactsFragment navDirections = new SeniorNavDirections.ActionNavContactsFragment();
        String seniorId = appPreferences.getUserId();
        // The current user's id goes into the "senior_id" argument of the contacts action.
        navDirections.arguments.put("senior_id", seniorId);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void onTabClicked() {
        SeniorNavDirections.ActionGlobalAccountSettings navDirections = new SeniorNavDirections.ActionGlobalAccountSettings();
        String userId = appPreferences.getUserId();
        // The current user's id goes into the "user_id" argument of the account-settings action.
        navDirections.arguments.put("user_id", userId);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void applySettings(Intent intent) {
        super.applySettings(intent);

        // Newly enabled tab bar: build and attach it. Newly disabled: the material bar gets the
        // current tabs, the bar is told to stay hidden and dropped, and the navigation layout is
        // pinned back to the parent bottom with no margin. Still enabled: the material bar is
        // refreshed when its items differ, and the custom bar drops the tab when the tab bar is no
        // longer visible.
        if (configStore.getConfig().isTabBarEnabled() && bottomNav == null) {
            updateTabBar();
            setBottomNavActive(true);
        } else if (!configStore.getConfig().isTabBarEnabled() && bottomNav != null) {
            if (bottomNav instanceof OscarBottomNavigationMaterial) {
                bottomNav.setItems(configStore.getConfig().getTabs());
            }
            bottomNav.setShouldRemainHidden(true);
            bottomNav = null;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) navFragmentLayout.getLayoutParams();
            params.bottomMargin = 0;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            navFragmentLayout.setLayoutParams(params);
        } else if (bottomNav != null) {
            if (bottomNav instanceof OscarBottomNavigationMaterial && !bottomNav.hasItems(configStore.getConfig().getTabs())) {
                bottomNav.setItems(configStore.getConfig().getTabs());
            }
            if ((bottomNav instanceof OscarBottomNavigationCustom) && !bottomNav.isTabVisible(configStore.getConfig().getTabBar())) {
                bottomNav.removeTab(configStore.getConfig().getTabBar());
            }
        }

        // The screen receiver follows the keep-in-foreground setting: it is added when turned on
        // and removed when turned off. In every other case it is left as it is.
        if (configStore.getConfig().isKeepAppInForeground() && screenReceiver == null) {
            registerScreenReceiver();
        } else if (!configStore.getConfig().isKeepAppInForeground() && screenReceiver != null) {
            stopScreenReceiver();
        }
        // Taxi stations are loaded again, since the config flag may have changed.
        loadTaxiStations();
    }

    @Override
    public void onRefresh() {
        NavigationAction navDirections = new NavigationAction(R.id.action_global_taxiDashboard);
        // Opens the taxi dashboard and hides the senior bar.
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    /**
     * The intent's data URI wins over its extras. The URI is cleared before routing, so it is
     * handled once: as an in-app deep link if the nav graph knows it, otherwise as a URL click.
     * Only the first non-null of the four extras is handled, and that extra is removed. For
     * example, "add_friend" opens the add-contact screen with the current user's id and that
     * value.
     */
    public final void handleIntentData() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            getIntent().setData(null);
            if (!DeepLinkRouter.navigateToDeepLink(getNavController(), uri)) {
                actionHandler.handleUrlClick(getNavController(), this, uri.toString(), appPreferences.getUserId(), false, 0, false, null);
            }
            return;
        }
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            String addFriend = extras.getString("add_friend");
            String subscription = extras.getString("subscription");
            String member = extras.getString("subscription-members");
            String salesFragment = extras.getString("sales");

            if (addFriend != null) {
                SeniorNavDirections.ActionNavAddContact navDirections = SeniorNavDirections.actionNavAddContact(appPreferences.getUserId(), addFriend);
                DeepLinkRouter.navigateSafely(getNavController(), navDirections);
                getIntent().removeExtra("add_friend");
            } else if (subscription != null) {
                userRepository.fetchUser(appPreferences.getUserId(), new MainActivityHandler(this, 10));
                getIntent().removeExtra("subscription");
            } else if (member != null) {
                userRepository.fetchUser(appPreferences.getUserId(), new MainActivityHandler(this, 7));
                getIntent().removeExtra("subscription-members");
            } else if (salesFragment != null) {
                NavigationAction navDirections = new NavigationAction(R.id.action_nav_sales_fragment);
                DeepLinkRouter.navigateSafely(getNavController(), navDirections);
                getIntent().removeExtra("sales");
            }
        }
    }

    public final void handleCallIntent(Intent intent) {
        String callData = intent.getStringExtra("call");
        if (callData != null) {
            intent.removeExtra("call");
            // The JSON in the "call" extra is parsed into a GroupCall and passed to the push
            // handler as a newly created call.
            GroupCall call = JsonParser.fromJson(callData, GroupCall.class);
            pushHandler.onCallCreated(new CallResponse(call));
        }
    }

    @Override
    public void onConnectionChanged(Boolean isLoggedIn) {
        // The last connection state is read from the next value of loading. CallbackDispatcher
        // then compares it with isLoggedIn, and the OneShotObserver delivers only that one value.
        LiveData loginState = loadingState.loading;
        CallbackDispatcher callback = new CallbackDispatcher(this, isLoggedIn);
        new OneShotObserver<>(loginState, callback);
    }

    public void setBarVisible(boolean visible) {
        // A no-op before onCreate has found the bar.
        if (seniorBar != null) {
            // The senior bar is only shown in fullscreen mode
            boolean visibleFinal = configStore.getConfig().isShowInFullscreen() && visible;
            seniorBar.setVisibility(visibleFinal ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMenuOpened() {
        NavigationAction navDirections = new NavigationAction(R.id.action_global_currentRide);
        DeepLinkRouter.navigateSafely(getNavController(), navDirections);
        setBarVisible(false);
    }

    @Override
    public void showOnLockScreen(boolean keepScreenOn) {
        // On API 27 and later, the activity methods set lock-screen display and screen wake-up.
        // The window flags below are applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(keepScreenOn);
            setTurnScreenOn(keepScreenOn);
        }
        if (keepScreenOn) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            );
        } else {
            // Clearing also removes FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, which showing never sets.
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Whenever the window loses focus, a request to close system dialogs is broadcast.
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * Moves the navigation layout above the bar, using the bar's height as bottom margin and
     * constraining its bottom to the bar's view id. It does nothing without a bar.
     */
    public final void applyBottomNavMargins() {
        if (bottomNav != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) navFragmentLayout.getLayoutParams();
            params.bottomMargin = bottomNav.getViewHeight();
            params.bottomToTop = bottomNav.getViewId();
            navFragmentLayout.setLayoutParams(params);
        }
    }

    /**
     * Reads the config on each call, so it reflects changes applied through applySettings.
     */
    public boolean isTabBarEnabled2() {
        return configStore.getConfig().isTabBarEnabled();
    }

    /**
     * Right after sign-up with the in-app guide enabled, the guide opens and the bar stays
     * inactive. Every other case activates the bar and logs in with the stored credentials, with
     * the result delivered to sessionViewModel.
     */
    public final void showInitialScreen() {
        if (configStore.getConfig().isInAppGuideEnabled()) {
            if (getIntent().getBooleanExtra("afterSignUp", false)) {
                NavigationAction navDirections = new NavigationAction(R.id.action_global_inAppGuideFragment);
                DeepLinkRouter.navigateSafely(getNavController(), navDirections);
                setBottomNavActive(false);
            } else {
                setBottomNavActive(true);
                sessionViewModel.authRepository.loginWithStoredCredentials(sessionViewModel);
            }
        } else {
            setBottomNavActive(true);
            sessionViewModel.authRepository.loginWithStoredCredentials(sessionViewModel);
        }
    }

    /**
     * A static method cannot call super, so applyLoginState reaches the base class's
     * onConnectionChanged through this instance method.
     */
    private void superOnLoginStateChanged(Boolean loggedIn) {
        super.onConnectionChanged(loggedIn);
    }
}
