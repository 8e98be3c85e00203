package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.callbacks2.BoundTask;
import app.callbacks2.CallbackAction;
import app.data.BackgroundTask;
import app.data.BroadcastHelper;
import app.data.ContactsRepository;
import app.executor.ExecutorHolder;
import app.launcher.SoundPlayer;
import app.projects.subscription.ProjectSubscriptionToAddMemberArgs;
import app.socket.SocketConnection;
import app.status.CallStatusHelper;
import app.support.BooleanCallback;
import app.support.DeepLinkRouter;
import app.support.ValueCallback;
import app.viewmodel.NewRideViewModel;
import app.viewmodel2.SessionViewModel;
import dashboard.FilterViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Serves several callback interfaces from one class. The type given to the constructor picks the
 * branch in each method, and a type with no case of its own falls to that method's default branch.
 */
public final class MainActivityHandler implements ValueCallback, BroadcastHelper.IntentListener, BooleanCallback, ExecutorHolder.ResultCallback {
    // Selects which of the callback behaviours below this instance performs.
    public final int type;
    public final MainActivity activity;

    @Override
    public void onResult(Object entity) {
        // Type 7 opens the add-member flow. Every other type opens the subscription-info link. A
        // null user does nothing in either branch.
        switch (type) {
            default: {
                MainActivity activity = this.activity;
                FullUser user = (FullUser) entity;

                Objects.requireNonNull(activity);
                if (user != null) {
                    // Paid-until counts as set only when it is non-null and not "-". For example,
                    // "-" gives false, just as null does.
                    boolean paidUntil = user.getPaidUntil() != null && !user.getPaidUntil().equals("-");
                    NavDirections defaultAction = DeepLinkRouter.createAction(activity.configStore.getConfig().getSubscriptionInfoUrl(), null, false, paidUntil, null);
                    DeepLinkRouter.navigateSafely(activity.getNavController(), defaultAction);
                }
                break;
            }
            case 7: {
                MainActivity activity = this.activity;
                FullUser user = (FullUser) entity;

                Objects.requireNonNull(activity);
                if (user != null) {
                    // Only a group subscription opens add-member, keyed by the user's ID. Anyone
                    // else gets a toast and stays where they are.
                    if (user.hasGroupSubscription()) {
                        String userID = user.getUserID();
                        ProjectSubscriptionToAddMemberArgs action = new ProjectSubscriptionToAddMemberArgs(userID, null);
                        DeepLinkRouter.navigateSafely(activity.getNavController(), action);
                    } else {
                        Toast.makeText(activity, R.string.not_a_family_subscription, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResult(boolean entity) {
        // Type 5 builds the location client on a true result. Every other type starts the contacts
        // background task. A false result does nothing in both cases.
        switch (type) {
            case 5: {
                MainActivity activity = this.activity;
                boolean result = entity;

                Objects.requireNonNull(activity);
                if (result) {
                    // The client is built and connected only while the activity's field is null. A
                    // later true result with a client already stored starts nothing new.
                    if (activity.googleApiClient == null) {
                        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
                        GoogleApiClient.ConnectionCallbacks callbacks = new LocationConnectionCallbacks(activity);
                        builder.addConnectionCallbacks(callbacks);

                        MainConnectionFailedListener listener = new MainConnectionFailedListener(activity);
                        builder.addOnConnectionFailedListener(listener);

                        builder = builder.addApi(LocationServices.API);
                        GoogleApiClient client = builder.build();
                        activity.googleApiClient = client;
                        activity.googleApiClient.connect();
                    }
                }
                break;
            }

            default: {
                MainActivity activity = this.activity;
                boolean result = entity;

                Objects.requireNonNull(activity);
                if (result) {
                    ContactsRepository contactsRepository = activity.contactsRepository;
                    CallbackAction update = CallbackAction.INSTANCE_0;
                    // The repository task runs on the conversation executor, not on the thread
                    // delivering this result.
                    ExecutorHolder executorHolder = contactsRepository.conversationExecutor;
                    BackgroundTask task = new BackgroundTask(contactsRepository, activity);
                    executorHolder.executor.execute(new BoundTask(executorHolder, task, update));
                }
                break;
            }
        }
    }

    @Override
    public void onReceive(Intent intent) {
        switch (type) {
            case 3: {
                MainActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // The Handler binds to the looper of the calling thread, so this must run on a
                // looper thread. MainRunnable type 3 runs 2000 ms later.
                new Handler().postDelayed(new MainRunnable(activity, 3), 2000);
                break;
            }

            case 6: {
                MainActivity activity = this.activity;
                // The inflate subscription is disposed, and the service's active nav is stored,
                // before the calls that follow, so they work on the attached nav.
                activity.bottomNavInflateDisposable.dispose();
                activity.bottomNav = BottomNavService.activeBottomNav;
                activity.applyBottomNavMargins();
                if (activity.pendingTabBarSetup) {
                    activity.setBottomNavActive(true);
                }
                activity.onBottomNavAttached();
                activity.maybeShowCurrentRide();
                break;
            }

            case 12: {

                Activity activity1 = this.activity;

                Objects.requireNonNull(activity1);
                if (intent != null && intent.getExtras() != null) {
                    Objects.toString(intent.getExtras().keySet());
                }

                // The player gets the application context rather than the activity. Playback
                // starts 2000 ms after the broadcast.
                SoundPlayer player = new SoundPlayer(activity1.getApplicationContext(), 0, true);
                new Handler().postDelayed(new DelegatingRunnable(player, 0), 2000);
                break;
            }

            case 13: {
                MainActivity activity = this.activity;
                // The broadcast is ignored while a new ride is being created. Otherwise the filter
                // is set to option 2, and the rides tab is selected if the nav exists.
                if (!new ViewModelProvider(activity).get(NewRideViewModel.class).isCreating) {
                    new ViewModelProvider(activity).get(FilterViewModel.class).setOption(2);
                    BottomNavigationMenu nav = activity.bottomNav;
                    if (nav != null) {
                        nav.setSelectedItemId("rides");
                    }
                }
                break;
            }

            case 14: {
                MainActivity activity = this.activity;
                // As BaseActivity.startLoginFlow: the session view model takes the sign-in result.
                activity.loginViewModel.signInDelegate = activity.sessionViewModel;
                int provider = activity.accountService.getCurrentAccountType();
                // The stored provider is mapped through CallStatusHelper.ordinal before the
                // switch. Results other than 0, 1 and 2 start no login.
                provider = CallStatusHelper.ordinal(provider);
                switch (provider) {
                    case 0: {
                        SessionViewModel model = activity.sessionViewModel;
                        model.tokenSubscription = model.analyticsHelper.registerToken(activity, true);
                        break;
                    }

                    case 1: {
                        activity.loginViewModel.registerFacebookCallback();

                        com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
                        List<String> permissionList = Collections.emptyList();
                        loginManager.validateReadPermissions(permissionList);

                        com.facebook.login.LoginClient.Request request = loginManager.createLoginRequest(permissionList);
                        com.facebook.login.LoginManager.ActivityStartActivityDelegate startDelegate = new com.facebook.login.LoginManager.ActivityStartActivityDelegate(activity);
                        loginManager.startLogin(startDelegate, request);
                        break;
                    }

                    case 2: {

                        activity.loginViewModel.initGoogleClient(activity);
                        Intent signInIntent = activity.loginViewModel.getGoogleSignInIntent();
                        // Request code 2 is the value the sign-in result comes back with, and it
                        // must match what the result handler expects.
                        activity.startActivityForResult(signInIntent, 2);
                        break;
                    }
                }

                break;
            }

            default: {
                MainActivity activity = this.activity;
                // Any broadcast for a type without its own case acts as a back press.
                activity.onBackPressed();
                break;
            }
        }
    }

    @Override
    public void invoke(Object var) {
        switch (type) {
            case 0: {
                MainActivity activity = this.activity;
                // The value must be a non-null Boolean, because unboxing null throws.
                boolean entity = (Boolean) var;
                Objects.requireNonNull(activity);
                // 0 constrains the edge to the parent layout
                ConstraintLayout.LayoutParams frameParams = new ConstraintLayout.LayoutParams(0, 0);
                frameParams.leftToLeft = 0;
                frameParams.rightToRight = 0;
                // True shows the nav and anchors the fragment layout to the parent. False anchors
                // it to the no-connection layout, and to the nav's view when a nav exists,
                // otherwise to the parent.
                if (entity) {
                    frameParams.topToTop = 0;
                    frameParams.bottomToBottom = 0;
                    activity.updateBottomNavVisibility(true);
                } else {
                    frameParams.topToBottom = R.id.no_connection_layout;
                    BottomNavigationMenu bottomNavigationMenu = activity.bottomNav;
                    if (bottomNavigationMenu != null) {
                        frameParams.bottomToTop = bottomNavigationMenu.getViewId();
                    } else {
                        frameParams.bottomToBottom = 0;
                    }
                    activity.updateBottomNavVisibility(false);
                }
                activity.navFragmentLayout.setLayoutParams(frameParams);
                break;
            }

            case 1: {
                MainActivity activity = this.activity;
                Boolean isOngoingCall = (Boolean) var;
                Objects.requireNonNull(activity);
                // A null value leaves the call background's visibility unchanged.
                if (isOngoingCall != null) {
                    View view = activity.callBackgroundView;
                    int visibility = !isOngoingCall ? View.GONE : View.VISIBLE;
                    view.setVisibility(visibility);
                }
                break;
            }

            case 2: {
                MainActivity activity = this.activity;
                FullUser user = (FullUser) var;
                Objects.requireNonNull(activity);
                // The user must not be null, because the call on it would throw.
                if (user.isChangePasswordNeeded()) {

                    // The map holds only isAfterLogin=true. The bundle therefore always carries
                    // isAfterLogin=true, email=null and recoveryCode=null.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("isAfterLogin", true);

                    NavController navController = activity.getNavController();
                    Bundle bundle = new Bundle();
                    if (map.containsKey("isAfterLogin")) {
                        bundle.putBoolean("isAfterLogin", (Boolean) map.get("isAfterLogin"));
                    } else {
                        bundle.putBoolean("isAfterLogin", false);
                    }
                    if (map.containsKey("email")) {
                        bundle.putString("email", (String) map.get("email"));
                    } else {
                        bundle.putString("email", null);
                    }
                    if (map.containsKey("recoveryCode")) {
                        bundle.putString("recoveryCode", (String) map.get("recoveryCode"));
                    } else {
                        bundle.putString("recoveryCode", null);
                    }
                    navController.navigate(R.id.action_global_changePassword, bundle);

                    // The nav is hidden while the password change screen is shown.
                    activity.setBottomNavActive(false);
                } else {
                    activity.showInitialScreen();
                }
                break;
            }

            case 4:
                this.activity.onVersionCheckResult((SessionViewModel.LoginResult)var);
                break;

            case 8: {
                MainActivity activity = this.activity;

                SocketConnection connection = (SocketConnection) var;
                // Asks the server for the user's news ("news:get" with the user id).
                connection.hasSession(activity.appPreferences.getUserId());
                break;
            }

            case 9: {
                MainActivity activity = this.activity;
                Boolean success = (Boolean) var;
                Objects.requireNonNull(activity);
                // The value must be a non-null Boolean. Notifications reload only on true.
                if (success) {
                    activity.notificationViewModel.loadNotifications();
                }
                break;
            }


            // Types without their own case treat the value as a Ride. A null ride selects no tab.
            default: {
                MainActivity activity = this.activity;
                Ride ride = (Ride) var;
                Objects.requireNonNull(activity);
                if (ride != null) {
                    BottomNavigationMenu nav =activity.bottomNav;
                    if (nav != null) {
                        nav.setSelectedItemId("currentRide");
                    }
                }
                break;
            }
        }
    }

    /**
     * Every type stores the same activity. The type alone decides behaviour in the callbacks.
     */
    public MainActivityHandler(MainActivity activity, int type) {
        this.type = type;
        switch(type) {
            case 1:
                this.activity = activity;
                break;
            case 2:
                this.activity = activity;
                break;
            case 3:
                this.activity = activity;
                break;
            case 4:
                this.activity = activity;
                break;
            case 5:
                this.activity = activity;
                break;
            case 6:
                this.activity = activity;
                break;
            case 7:
                this.activity = activity;
                break;
            case 8:
                this.activity = activity;
                break;
            case 9:
                this.activity = activity;
                break;
            case 10:
                this.activity = activity;
                break;
            case 11:
                this.activity = activity;
                break;
            case 12:
                this.activity = activity;
                break;
            case 13:
                this.activity = activity;
                break;
            case 14:
                this.activity = activity;
                break;
            case 15:
                this.activity = activity;
                break;
            case 16:
                this.activity = activity;
                break;
            default:
                this.activity = activity;
        }
    }
}
