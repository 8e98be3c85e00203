/*
 * Base activity that wires injected services in onCreate and runs lifecycle-driven behaviour for
 * its subclasses: broadcast subscriptions held in two disposable sets (one kept until destroy, one
 * renewed on every stop), a no-connection fragment driven by connectivity, screen-saver idle
 * tracking, voice-assistant setup, keyboard detection through a global layout listener, and back
 * navigation with an exit confirmation. Permission requests go through a one-at-a-time queue:
 * requestPermissionsQueued sends or queues, and onRequestPermissionsResult passes each answer to a
 * per-request-code callback field before it sends the next queued request. onActivityResult routes
 * image-pick, sign-in and GPS results by request code. Several behaviours are turned on by
 * instanceof checks against MainActivity or CallActivity.
 */
package com.lanlenex.oscar.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import android.util.Log;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.login.LoginClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.CloseKeyboardButtonService;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.silvertech.R;

import account.AccountService;

import app.assistant2.AssistantController;
import app.assistant2.VoiceAssistant;

import base.ContextActivity;

import app.calls.CallSessionStore;

import callbacks.BaseActivityCallback;
import callbacks.DestroyTask;
import app.ui.DialogClickListener;
import app.callbacks.DismissClickListener;
import callbacks.ReceiverCallback;

import callui.CallResumeTask;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.data.BroadcastHelper;

import app.di2.AppComponent;

import app.status.CallStatusHelper;

import app.core.event.EventLiveData;
import app.core.event.EventObserver;

import app.executor.ExecutorHolder;

import settings.ContextConfigurator;
import app.launcher.LocationHelper;
import app.launcher.ProjectConfigStore;
import helpers.ReceiverHelper;
import app.launcher.CallErrorHandler;

import lifecycle.FragmentViewModelProvider;

import app.remote.RemoteCallback;

import app.nav.ResourceHolder;

import app.navigation.NavigationController;

import app.notification.NotificationViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.screensaver.ScreenSaverViewModel;

import app.support.BooleanCallback;
import app.support.NumberUtils;
import app.support.UiHelper;


import app.ui2.NoConnectionFragment;
import app.ui.UiChangeObserver;

import app.viewmodel.ImagePickCallback;
import app.viewmodel.LoadingState;
import app.viewmodel.LoginViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

public abstract class BaseActivity extends ContextActivity {
    /**
     * Every alias below refers to this same array object, so writing an element through any of
     * those names changes all of them.
     */
    public static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK"};
    /** The call permissions (request code 10) under the names the screens read. */
    public static final String[] CALL_PERMISSIONS = PERMISSIONS, REQUIRED_PERMISSIONS = PERMISSIONS, requestDialogPhoto = PERMISSIONS,
            AUDIO_PERMISSION = PERMISSIONS, CALLBACK_KEY = PERMISSIONS, RESULT_CODE = PERMISSIONS, DEFAULT_INTERVAL = PERMISSIONS;

    /**
     * Null while this activity holds no assistant. applySettings either takes the shared
     * AssistantController.instance or builds a new one, and it drops the reference when always-on
     * is turned off.
     */
    public AssistantController assistantController;
    public BroadcastHelper broadcastHelper;
    public ProjectConfigStore configStore;
    public View contentView;
    /**
     * Receives the GPS state that onActivityResult reads again for request code 100.
     */
    public EventLiveData<Boolean> booleanEvents;
    public CallSessionStore callSessionStore;
    public CallErrorHandler projectConfigStore;

    public ExecutorHolder executorHolder;
    /** executorHolder under the names other classes read. */
    public ExecutorHolder executors, appExecutors;
    public boolean keyboardButtonShown;
    public LocationHelper locationHelper;
    public LoadingState loadingState;
    public LoginViewModel loginViewModel;
    public NotificationViewModel notificationViewModel;
    public ScreenSaverViewModel screenSaverViewModel;

    /**
     * True from onSaveInstanceState until the next onStart or onResume.
     */
    public boolean stateSaved;
    /**
     * Holds the subscriptions made in onCreate. It is disposed once in onDestroy and never
     * replaced.
     */
    public CompositeDisposable createDisposables;
    /**
     * Holds the subscriptions made in onStart. onStop disposes it and installs a new set.
     */
    public CompositeDisposable resumeDisposables;
    /**
     * Looked up in onStart. When the layout has no no_connection_layout view it stays null, and
     * both showNoConnectionFragment and hideNoConnectionFragment then do nothing.
     */
    public View noConnectionLayout;
    public ReceiverHelper receiverHelper;
    public GoogleApiClient googleApiClient;

    public AccountService accountService;

    /**
     * FIFO of permission requests that wait while currentRequest is unanswered.
     */
    public Queue<PermissionRequest> pendingRequests;
    /**
     * The request that has been sent and not yet answered. Null means requestPermissionsQueued can
     * send a new request at once.
     */
    public PermissionRequest currentRequest;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * One permission ask. The callback is called directly by dispatchPermissionRequest when
     * nothing is missing. The code is passed to the system and matched in
     * onRequestPermissionsResult. The permissions are the ones checked before asking.
     */
    public class PermissionRequest {
        public final BooleanCallback callback;
        public final int requestCode;
        public final String[] permissions;

        public PermissionRequest(final BooleanCallback callback,
                          final int requestCode,
                          final String[] permissions) {
            this.callback = callback;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }


    /**
     * Set by a screen before it starts an image pick. onActivityResult calls it once for codes 1
     * and 5, on success or failure, and then clears it.
     */
    public ImagePickCallback imagePickCallback;
    /**
     * Where the camera result for request code 5 is expected. On success these are handed back to
     * imagePickCallback instead of the intent data.
     */
    public Uri photoUri;
    public File photoFile;

    /**
     * Creates the queue, the event holder, both disposable sets and the keyboard layout listener
     * before any lifecycle call, so the lifecycle methods find them set.
     */
    public BaseActivity() {

        this.pendingRequests=new LinkedList<>();
        this.booleanEvents = new EventLiveData<Boolean>();
        this.createDisposables = new CompositeDisposable();
        this.resumeDisposables = new CompositeDisposable();
        globalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Read again on every layout pass and may be null, so each use is guarded.
                OscarBottomNavigationCustom bottomNav = BottomNavService.activeBottomNav;
                Rect visibleFrame = new Rect();
                BaseActivity.this.contentView.getWindowVisibleDisplayFrame(visibleFrame);
                // Example: a root height of 2000 with a visible frame bottom of 1200 gives 800,
                // which is above the 300 threshold, so the keyboard counts as open. A bottom of
                // 1900 gives 100 and counts as closed.
                int keyboardHeight = BaseActivity.this.contentView.getRootView().getHeight() - visibleFrame.bottom;
                // the keyboard counts as open when it covers more than 15% of the root view
                boolean keyboardVisible = keyboardHeight > BaseActivity.this.contentView.getRootView().getHeight() * 0.15 ? true : false;
                if (keyboardVisible) {
                    // The bottom nav is unlocked while the keyboard is open and locked again in
                    // the closed branch.
                    if (bottomNav != null) {
                        bottomNav.setLocked(false);
                    }

                    // Fullscreen flags are re-applied on every layout change, open or closed, so
                    // the window follows the project's fullscreen setting after each change.
                    applyFullscreenFlags();
                    BaseActivity activity = BaseActivity.this;
                    // keyboardButtonShown is reset in onStart and when the keyboard closes, so the
                    // button service starts once per keyboard opening.
                    if (activity.configStore.getProjectConfig().isCloseKeyboardButtonEnabled() && !keyboardButtonShown) {
                        keyboardButtonShown = true;
                        UiHelper.startForegroundIfAllowed(activity, new Intent(activity, CloseKeyboardButtonService.class));
                    }
                } else {
                    if (bottomNav != null) {
                        bottomNav.setLocked(true);
                    }

                    applyFullscreenFlags();
                    Activity activity = BaseActivity.this;
                    activity.stopService(new Intent(activity, CloseKeyboardButtonService.class));
                    keyboardButtonShown = false;
                }
            }
        };
    }

    /**
     * Positive-button handler of the exit dialog built in onBackPressed. It hands off to the
     * framework's back handling through callSuperOnBackPressed.
     */
    public static void onDialogBackPressed(BaseActivity activity, DialogInterface dialog, int which) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Sends the request at once when none is in flight, otherwise appends it to the queue.
     * Example: asking for code 2 and then code 11 sends 2 and queues 11, which is sent only after
     * 2 is answered or found already granted. No per-code callback field is set here, so callers
     * whose answer must reach onRequestPermissionsResult set that field themselves or rely on the
     * keepCallback call made there for the request in flight.
     */
    public final void requestPermissionsQueued(final BooleanCallback callback, int requestCode,  String... permissions) {
        final PermissionRequest request = new PermissionRequest(callback, requestCode, permissions);

        if (this.currentRequest == null) {
            this.currentRequest = request;
            this.dispatchPermissionRequest(request);
        } else {
            this.pendingRequests.add(request);
        }
    }

    /**
     * Code 2 is the only code whose result needs every returned entry granted, so onResult sees
     * true only when all missing permissions among camera and microphone are allowed.
     */
    public void requestCameraAndAudio( final BooleanCallback onResult) {

        this.cameraAudioCallback = onResult;
        this.requestPermissionsQueued(
                onResult,
                2,
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
    }


    /**
     * Asks only for the permissions not yet granted. When none are missing, the callback gets true
     * at once, no system dialog appears and onRequestPermissionsResult is never called. The next
     * queued request is then sent, so this recursion walks through a run of already-granted
     * requests.
     */
    public final void dispatchPermissionRequest(final PermissionRequest request) {
      
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }

        if (!missing.isEmpty()) {
      
            // The answer comes later in onRequestPermissionsResult under this code. Its
            // grantResults line up with this missing subset, not with the full
            // request.permissions.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), request.requestCode);
        } else {
            // Called while currentRequest still points at this request, so a request made from
            // inside the callback is queued behind any pending ones instead of sent immediately.
            request.callback.onResult(true);
            //Permissions are granted here
            currentRequest = null;
            PermissionRequest next = pendingRequests.poll();
            if (next != null) {
                currentRequest = next;
                dispatchPermissionRequest(next);
            }
        }
    }

    /** The callback of the latest request made through requestPermission and its other names. */
    public BooleanCallback permissionCallback;

    /**
     * requestPermissionsQueued under the names the screens call it (requestPermission,
     * checkPermissions, requestPermissionsWithCallback): the callback is also kept in the field
     * that onRequestPermissionsResult reads for its request code.
     */
    public final void requestPermission(BooleanCallback callback, int requestCode, String... permissions) {
        this.permissionCallback = callback;
        keepCallback(requestCode, callback);
        requestPermissionsQueued(callback, requestCode, permissions);
    }

    /** Puts the callback in the field onRequestPermissionsResult reads for its request code. */
    final void keepCallback(int requestCode, BooleanCallback callback) {
        // Codes 4, 9, 12 and any code above 15 reach the default branch and store nothing. Their
        // answers then find no callback in onRequestPermissionsResult, and only the
        // already-granted path in dispatchPermissionRequest calls them back.
        switch (requestCode) {
            case 1: permissionCallback1 = callback; break;
            case 2: cameraAudioCallback = callback; break;
            case 3: permissionCallback3 = callback; break;
            case 5: permissionCallback5 = callback; break;
            case 6: permissionCallback6 = callback; break;
            case 7: permissionCallback7 = callback; break;
            case 8: storageCameraCallback = callback; break;
            case 10: permissionCallback10 = callback; break;
            case 11: contactsCallback = callback; break;
            case 13: permissionCallback13 = callback; break;
            case 14: audioCallback = callback; break;
            case 15: permissionCallback15 = callback; break;
            default:
        }
    }

    public final void checkPermissions(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    public final void requestPermissionsWithCallback(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    /**
     * Same as requestPermission. This method and the aliases below add no behaviour of their own.
     */
    public final void runWithPermissions(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    public final void runWithPermission(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    public final void requestCallback(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    public final void startForResult(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    public final void scheduleTimeout(BooleanCallback callback, int requestCode, String... permissions) {
        requestPermission(callback, requestCode, permissions);
    }

    /** requestCameraAndAudio under the name the web view's permission request calls. */
    public void grantAll(BooleanCallback onResult) {
        requestCameraAndAudio(onResult);
    }

    /** Where callers also keep the callback they pass to requestPermission (under these names). */
    public BooleanCallback pendingCallback, timeoutCallback, videoCallback, callbackDispatcher, pendingAction, pendingPermissionTask;

    /**
     * One field per request code, filled by keepCallback or by the dedicated request methods and
     * read by the matching case of onRequestPermissionsResult. A field keeps its callback after it
     * has been used.
     */
    public BooleanCallback permissionCallback7;
    public BooleanCallback permissionCallback3;
    public BooleanCallback contactsCallback;
    public BooleanCallback permissionCallback6;
    public BooleanCallback storageCameraCallback;
    public BooleanCallback permissionCallback5;
    public BooleanCallback cameraAudioCallback;
    public BooleanCallback permissionCallback13;
    public BooleanCallback audioCallback;
    public BooleanCallback permissionCallback1;
    public BooleanCallback permissionCallback10;
    public BooleanCallback permissionCallback15;

    /**
     * Checks the app's own manifest first. When READ_CONTACTS is not declared, the callback gets
     * false at once and nothing is queued.
     */
    public void requestContactsPermission(BooleanCallback callback) {
        boolean contactsPermissionDeclared = false;

        PackageManager pm = getPackageManager();
        try {
    
            PackageInfo pInfo = pm.getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_PERMISSIONS
            );

            // requestedPermissions is null when the manifest declares no permissions, hence the
            // null check before the loop.
            String[] requestedPermissions = pInfo.requestedPermissions;

            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
       
                    if (permission.equals(Manifest.permission.READ_CONTACTS)) {
                        contactsPermissionDeclared = true;
                   
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!contactsPermissionDeclared) {
            callback.onResult(false); 
            return;
        }

        // Stored directly because requestPermissionsQueued does not fill the per-code field that
        // case 11 reads.
        this.contactsCallback = callback;

        requestPermissionsQueued(
                callback,
                11,
                "android.permission.READ_CONTACTS"
        );
    }

    /**
     * Code 8 decides on grantResults[0] alone, and that array covers only the permissions still
     * missing. If storage is already granted, the answer therefore reflects the camera permission.
     */
    public void requestStorageAndCamera(BooleanCallback callback) {

        this.storageCameraCallback = callback;

        this.requestPermissionsQueued(
                callback,
                8,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        );

    }

    /**
     * Lets the registered bottom nav show again. Does nothing when none is registered.
     */
    public void restoreTabBar() {
        final BottomNavigationMenu bottomNav = BottomNavService.activeBottomNav;
        if (bottomNav != null)
            bottomNav.setShouldRemainHidden(false);
    }

    /**
     * Null and already-disposed values are ignored, so repeated calls with the same disposable are
     * harmless.
     */
    public void disposeSubscription(final Disposable disposable) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }


    /**
     * Returns null when the current layout has no nav_fragment view, so callers must check the
     * result. Otherwise NavigationController resolves the controller for that id.
     */
    @Nullable
    public NavController getNavController() {
        
        if (findViewById(R.id.nav_fragment) == null)
   
            return null;
    
        return NavigationController.findNavController(this, R.id.nav_fragment);
      
    }


    /**
     * Child fragment manager of the nav host. onBackPressed uses its back stack count to decide
     * whether to ask before exiting. Returns null when no fragment sits at nav_fragment.
     */
    @Nullable
    public FragmentManager getNavHostChildFragmentManager() {
     
        Fragment navFragment = this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
      
        return navFragment != null ? navFragment.getChildFragmentManager() : null;
       
    }

    public OscarApplication getOscarApplication() {
        return (OscarApplication) this.getApplication();
     
    }


    /**
     * Reads the project config on every call: fullscreen sets a fixed flag combination on the
     * decor view, otherwise 0 clears all flags. It is called from the layout listener,
     * applySettings and on window focus gain.
     */
    public final void applyFullscreenFlags() {
        View decorView = this.getWindow().getDecorView();

        if (this.configStore.getProjectConfig().isShowInFullscreen()) {
           
            decorView.setSystemUiVisibility(5638);
        } else {
           
            decorView.setSystemUiVisibility(0);
        }

    }

    /**
     * Releases any shared assistant before creating one, then publishes the new one both as
     * AssistantController.instance and in this activity. Its listening state is observed for this
     * activity's lifecycle.
     */
    public final void initAssistant() {

        AssistantController.release();

        AssistantController assistant = new VoiceAssistant(this);
        AssistantController.instance = assistant;
        this.assistantController = assistant;
        this.assistantController.listeningState.
                observe(this, new EventObserver<>(new BaseActivityCallback(this, 8)));
    }

    /**
     * A non-null orientation in the project config wins, and any value other than portrait takes
     * the landscape branch. Only when it is null does the portrait_only resource decide. The same
     * branch sets OscarApplication.inForeground: true for portrait, false otherwise.
     */
    public void applyScreenOrientation() {
        String orientation = this.configStore.getProjectConfig().getScreenOrientation();
        boolean isPortrait;

        if (orientation != null) {
            isPortrait = orientation.equals("portrait");
        } else {
            isPortrait = this.getResources().getBoolean(R.bool.portrait_only);
        }

        if (isPortrait) {
    
            this.setRequestedOrientation(7);
            OscarApplication.inForeground = true;
        } else {
       
            this.setRequestedOrientation(6);
            OscarApplication.inForeground = false;
        }
    }

    public void onIntentReceived(Intent intent) {
        // Override me
    }

    public void onIntentHandled(Intent intent) {
        // Override me
    }

    /**
     * Finishes the activity whatever the intent contains.
     */
    public void onCloseIntent( Intent intent) {
        this.finish();
       
    }

    /**
     * Adds or removes the no-connection fragment only when its presence differs from the new
     * state, so repeated events of one state never stack fragments. Example: offline with no
     * fragment tagged no_connection shows it, and a second offline event finds the tag and does
     * nothing. The state is posted to loadingState.loading in every case.
     */
    public void onConnectionChanged( Boolean isOnline) {
        boolean hasFragment = this.getSupportFragmentManager().findFragmentByTag("no_connection") != null;

        if (isOnline) {

            if (hasFragment) {
                this.hideNoConnectionFragment();
            }

        } else if (!hasFragment) {
            this.showNoConnectionFragment();
        }

     
        this.loadingState.loading.postValue(isOnline);
    }
    public void onSetupCompleted() {
    }
    /**
     * Re-applies the project configuration to orientation, fullscreen flags, the screen saver and
     * the assistant.
     */
    public void applySettings(Intent intent) {
       
        this.applyScreenOrientation();
        this.applyFullscreenFlags();

        if (this.screenSaverViewModel != null) {

            // A null idleTimer is taken to mean the watch is not running. The watch therefore
            // starts only when it is enabled and idle, and stops only when it is disabled and
            // running.
            if ( this.configStore.getProjectConfig().isScreenSaverEnabled() && this.screenSaverViewModel.idleTimer == null) {
                this.screenSaverViewModel.startScreenSaverWatch();
            } else if (!this.configStore.getProjectConfig().isScreenSaverEnabled() && this.screenSaverViewModel.idleTimer != null) {
                this.screenSaverViewModel.stopScreenSaver();
            }

        }


        // Only MainActivity hosts the assistant. When always-on is set, an instance left by
        // another activity is reused, and a new one is built (and the microphone requested) only
        // when none exists.
        if (this.isAssistantHost()) {

            if (this.configStore.getProjectConfig().isAssistantAlwaysOn() &&
                    this.assistantController == null) {

                this.assistantController = AssistantController.instance;

                if (this.assistantController == null) {
                    this.initAssistant();
                    this.requestAssistantPermission();
                }
            }

            if (!this.configStore.getProjectConfig().isAssistantAlwaysOn() && this.assistantController != null) {

                // An assistant that was listening stays alive in AssistantController.instance. In
                // either case this activity drops its reference.
                if (!this.assistantController.wasListening) {
                    this.assistantController.stopListening();
                    AssistantController.release();
                }

                this.assistantController = null;
            }
        }

    }

    /**
     * Stores the callback in loginViewModel before starting a flow. Ordinal 1 starts the Facebook
     * login with an empty permission list. Ordinal 2 starts the Google sign-in activity under
     * request code 2, which onActivityResult passes to handleGoogleSignIn. Any other ordinal
     * starts nothing, but the callback is still stored.
     */
    public void startLoginFlow( int loginType,  RemoteCallback callback) {

        this.loginViewModel.signInDelegate = callback;
        final int j = CallStatusHelper.ordinal(loginType);

        if (j == 1) {
            this.loginViewModel.registerFacebookCallback();

            com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
            List<String> permissionNeeds = Collections.emptyList();
            loginManager.validateReadPermissions(permissionNeeds);
            LoginClient.Request loginRequest = loginManager.createLoginRequest(permissionNeeds);

            loginManager.startLogin(new com.facebook.login.LoginManager.ActivityStartActivityDelegate(this), loginRequest);
        } else if (j == 2) {
            loginViewModel.initGoogleClient(this);

            startActivityForResult(loginViewModel.getGoogleSignInIntent(), 2);
        }

    }

    @Override
    public void attachBaseContext( Context base) {
        ContextConfigurator.apply(base);
        super.attachBaseContext(base);
       
    }

    /**
     * Limits the delayed notification observer in onCreate to MainActivity.
     */
    public boolean hasLocationSupport() {
        return this instanceof MainActivity;
     
    }

    /**
     * Hides the layout first. The fragment is removed only once the lifecycle is at least CREATED;
     * before that, only the view is hidden.
     */
    public void hideNoConnectionFragment() {
      
        if (this.noConnectionLayout != null) {
        
            this.noConnectionLayout.setVisibility(View.GONE);

            if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
              
                if (this.getSupportFragmentManager() == null) {
                    return;
                }

                final FragmentManager manager = this.getSupportFragmentManager();
                // Looked up by the tag that showNoConnectionFragment uses, so any added copy can
                // be found and removed.
                Fragment fragment = manager.findFragmentByTag("no_connection");

                if (fragment != null) {
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
      
                }
            }

        }

    }

    /**
     * Does nothing unless the always-on assistant is configured. audioCallback is set before
     * queuing because case 14 in onRequestPermissionsResult reads that field.
     */
    public final void requestAssistantPermission() {
        if (!this.configStore.getProjectConfig().isAssistantAlwaysOn()) {
            return;
        }
      
        this.audioCallback = new BaseActivityCallback(this, 7);
        this.requestPermissionsQueued(
                this.audioCallback,
                14,
                Manifest.permission.RECORD_AUDIO);
    }
    public boolean isAssistantHost() {
        return this instanceof MainActivity;
       
    }

    /**
     * Logs the event with an empty parameter bundle.
     */
    public void logAnalyticsEvent( String eventName) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
      
    }

    /**
     * Every touch anywhere in the activity restarts the idle timer while the screen saver is
     * allowed. The event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev) {

        if (this.screenSaverViewModel.isScreenSaverAllowed()) {
            this.screenSaverViewModel.restartIdleTimer();
        }

        return super.dispatchTouchEvent(ev);
      
    }

    /**
     * Adds a new NoConnectionFragment under tag no_connection on each call. onConnectionChanged
     * and onResume check for that tag first so copies do not pile up.
     */
    public void showNoConnectionFragment() {
        if (this.noConnectionLayout != null) {
          
            this.noConnectionLayout.setVisibility(View.VISIBLE);
            NoConnectionFragment fragment = new NoConnectionFragment();
         
            if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {

                if (this.getSupportFragmentManager() == null)
                  
                    return;
    
                final FragmentManager manager = this.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();

                transaction.add(R.id.no_connection_layout, fragment, "no_connection");

                transaction.commit();
               
            }
    
        }
    }

    /**
     * On Android 8.1 and newer the activity's own lock-screen methods are used. The window flags
     * are also added or cleared on every version, so both settings match isSet.
     */
    public void showOnLockScreen( boolean isSet) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            
            this.setShowWhenLocked(isSet);
            this.setTurnScreenOn(isSet);
        }

        if (isSet) {

            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        } else {

            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    
        }
    }

    /**
     * Removing before adding keeps a single registration however often this runs, for example on
     * every onResume. contentView is looked up from android.R.id.content the first time it is
     * needed.
     */
    public void registerLayoutListener() {

        if (this.contentView == null) {
          this.contentView= this.findViewById(android.R.id.content);

        }

        this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);

    }


    /**
     * With no registered nav, only the keyboard listener is attached, and only when visible. With
     * a nav, visible restores the tab bar unless a call screen is showing, locks the nav and
     * attaches the listener; not visible marks the nav to stay hidden. onResume passes
     * hasBottomNav(), so only MainActivity takes the visible path.
     */
    public void updateBottomNavVisibility( boolean visible) {
        final OscarBottomNavigationCustom nav = BottomNavService.activeBottomNav;

        if (nav == null) {
            if (visible) {
                this.registerLayoutListener();
            }

            return;
        }

        if (visible) {

            if (!this.callSessionStore.inCallScreen) {
                this.restoreTabBar();

            }

            nav.setLocked(true);
            this.registerLayoutListener();
        } else {
            nav.setShouldRemainHidden(true);
        }
    }

    public boolean hasBottomNav() {
        return this instanceof MainActivity;
 
    }

    public boolean hasBackNavigation() {
        return this instanceof MainActivity;
 
    }

    /**
     * The per-code branches run only for RESULT_OK. Any other result matters only for image picks
     * (codes 1 and 5), whose callback gets false so the caller is not left waiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1: // camera and gallery images
                    if (this.imagePickCallback != null) {
                        // A multi-select result arrives as the selectedImages list and a single
                        // one as data.getData(). Both are passed on, and either may be null.
                        ArrayList<Uri> uriList = data == null ? null : data.getParcelableArrayListExtra("selectedImages");

                        ImagePickCallback cb = this.imagePickCallback;

                        cb.onImagesSelected(true, data == null ? null : data.getData(), null, uriList);
                        // Cleared after one use so that a later result cannot reach the same
                        // callback.
                        this.imagePickCallback = null;
                    }
                    break;

                case 2: // google login
                    this.logAnalyticsEvent("sign_up_google");
                    this.loginViewModel.handleGoogleSignIn(this, data);
                    break;

                // The photo location comes from photoUri and photoFile, not from the returned
                // intent.
                case 5: // camera pick
                    if (this.imagePickCallback != null) {
                        ImagePickCallback cb = this.imagePickCallback;
                        cb.onImagesSelected(true, this.photoUri, this.photoFile, null);
                        this.imagePickCallback = null;
                    }
                    break;

                // GPS state is read again on return and posted asynchronously to observers of
                // booleanEvents.
                case 100:
                    boolean gpsEnabled = this.locationHelper.isGpsEnabled(this);
                    this.booleanEvents.postValueAsync(gpsEnabled);
                    break;

                // Every other OK result, unknown codes included, is logged as sign_up_facebook and
                // passed to loginViewModel.onActivityResult.
                default: // facebook login
                    this.logAnalyticsEvent("sign_up_facebook");
                    this.loginViewModel.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } else if (this.imagePickCallback != null && (requestCode == 1 || requestCode == 5)) {
            ImagePickCallback cb = this.imagePickCallback;
            cb.onImagesSelected(false, null, null, null);
            this.imagePickCallback = null;        }
    }

    /**
     * Without a nav_fragment the default back runs. With an empty nav host back stack the user is
     * asked before leaving. Otherwise the top controller in ResourceHolder pops its stack, or the
     * default back runs when that host has at most one entry left.
     */
    @Override
    public void onBackPressed() {

        if (this.findViewById(R.id.nav_fragment) == null) {
            super.onBackPressed();
           
            return;
        }

        final FragmentManager manager = this.getNavHostChildFragmentManager();
        // A null manager means no nav host fragment. In that case no dialog appears and the else
        // branch runs.
        final boolean shouldConfirm = manager != null && manager.getBackStackEntryCount() == 0;

        if (shouldConfirm) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.exit_dialog)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, (dialog, which) -> onDialogBackPressed(this, dialog, which))
                    .setNegativeButton(R.string.no, DismissClickListener.INSTANCE)
                    .create()
                    .show();
           
        } else {

            // Uses the most recently pushed controller and host in ResourceHolder, which need not
            // be the nav_fragment host.
            NavController controller = (NavController) ((Stack) ResourceHolder.getInstance().navControllers).peek();

            if (controller != null) {

                NavHostFragment fragment = (NavHostFragment) ((Stack) ResourceHolder.getInstance().navHostFragments).peek();

                try {
                    if (fragment != null &&
                            fragment.getChildFragmentManager() != null &&
                            fragment.getChildFragmentManager().getBackStackEntryCount() <= 1) {
                        super.onBackPressed();
                    } else {
                        controller.popBackStack();
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the back-stack handling is recorded, and the
                    // default back runs instead so the user can still leave.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    super.onBackPressed();
                }

            } else {

                NavController controller2 = this.getNavController();

                if (controller2 != null) {
                    if (!controller2.popBackStack()) {
                        // When the controller has nothing left to pop, the nav host's fragment
                        // back stack is popped instead.
                        this.getNavHostChildFragmentManager().popBackStack();
                    }
                } else {
                    super.onBackPressed();
                   
                }
            }
        }
    }

    public boolean isCallActivity() {
        return this instanceof CallActivity;        
    }

    /**
     * Decides screenSaverViewModel.active in onCreate, so only MainActivity enables it.
     */
    public boolean usesScreenSaver() {
        return this instanceof MainActivity;
        
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {

        // Dependencies are taken from the application's component before super.onCreate, so they
        // are already set for any code that runs during it.
        AppComponent component = (AppComponent) this.getOscarApplication().component;
        this.accountService = component.uploadProvider.get();
        this.projectConfigStore = component.createSessionConfig();
        this.callSessionStore = component.workerProvider.get();
        this.executorHolder = component.dispatcherProvider.get();
        this.broadcastHelper = component.databaseProvider.get();
        this.configStore = component.pageProvider.get();
        this.locationHelper = component.loaderProvider.get();
        // Both alias fields refer to the same ExecutorHolder as executorHolder.
        this.executors = this.appExecutors = this.executorHolder;
        super.onCreate(savedInstanceState);

        this.loadingState = new FragmentViewModelProvider(this).get(LoadingState.class);

        // The broadcast receiver is registered only when this app is the default home screen.
        // onDestroy unregisters it if it exists.
        if (LauncherSelectActivity.isDefaultHome(this)) {
 
            this.receiverHelper = new ReceiverHelper(this);
     
            this.receiverHelper.callback = new ReceiverCallback(this);
            this.receiverHelper.receiver = this.receiverHelper.new Receiver();
            if (this.receiverHelper.receiver != null) {
                this.receiverHelper.context.registerReceiver(this.receiverHelper.receiver, this.receiverHelper.filter);
            }
        }

        this.screenSaverViewModel = new FragmentViewModelProvider(this).get(ScreenSaverViewModel.class);

  
        // Only MainActivity marks the screen saver active.
        this.screenSaverViewModel.active = this.usesScreenSaver();
        this.screenSaverViewModel.screenSaverShown.observe(this, new EventObserver<>(new BaseActivityCallback(this, 0)));

        this.loginViewModel = new FragmentViewModelProvider(this).get(LoginViewModel.class);
        this.notificationViewModel = new FragmentViewModelProvider(this).get(NotificationViewModel.class);

        ContextConfigurator.apply(this);

  
        // These two observers stay in createDisposables until onDestroy, unlike the ones added in
        // onStart.
        Disposable projectUpdatedDisposable =
                this.broadcastHelper.observeBroadcast(this, "projectUpdated",
                        new BaseActivityCallback(this, 3));
        this.createDisposables.add(projectUpdatedDisposable);

        Disposable activateAssistantDisposable =
                this.broadcastHelper.observeBroadcast(this, "activateAssistant",
                        new BaseActivityCallback(this, 4));
        this.createDisposables.add(activateAssistantDisposable);

        if (this.hasLocationSupport()) {
            // Only MainActivity schedules this, 4 s after creation.
            // The first commit posts its shared runnable class (kind 4 of app.callbacks2.DispatchRunnable)
            // here; its body is written out in observeFullscreenNotifications below.
            new Handler().postDelayed(this::observeFullscreenNotifications, 4000L);
        }
    }

    /**
     * Watches the notifications flagged for full-screen display and not yet shown
     * (UiChangeObserver kind 1 picks the one to show into notificationViewModel), and opens
     * FullscreenNotificationFragment (nav destination nav_fullscreen_notification, which shares the
     * activity-scoped NotificationViewModel) whenever showNotification fires.
     */
    public void observeFullscreenNotifications() {
        // Runs 4 s after onCreate, so the activity may already be finishing. In that case nothing
        // is observed.
        if (this.isFinishing() || this.notificationViewModel == null) {
            return;
        }
        NotificationViewModel viewModel = this.notificationViewModel;
        viewModel.showNotification.observe(this, event -> {
            // Each Event is taken once (as EventObserver does).
            if (event == null || event.isHandled) {
                return;
            }
            event.isHandled = true;
            if (!Boolean.TRUE.equals(event.content)) {
                return;
            }
            try {
                // A missing nav host or a failed navigation ends up in the RuntimeException
                // handler below, which logs it instead of crashing.
                NavController controller = this.getNavController();
                // Navigates only when not already on the notification destination, so repeated
                // events do not stack copies of it.
                if (controller.getCurrentDestination() == null
                        || controller.getCurrentDestination().getId() != R.id.nav_fullscreen_notification) {
                    controller.navigate(R.id.nav_fullscreen_notification);
                }
            } catch (RuntimeException e) {
                Log.w("BaseActivity", "no navigation host for the full-screen notification", e);
            }
        });
        viewModel.notificationDao.dao.getNotificationList().observe(this, new UiChangeObserver(this));
    }

    /**
     * Disposes onCreate's subscriptions and unregisters the home-screen receiver. For the
     * assistant host, DestroyTask is posted to run 2 s later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.createDisposables.dispose();

        if (this.receiverHelper != null) {

            if (this.receiverHelper.receiver != null) {
                this.receiverHelper.context.unregisterReceiver(this.receiverHelper.receiver);
            }

            
        }

        if (this.isAssistantHost()) {
            new Handler().postDelayed(DestroyTask.INSTANCE, 2000L);
      
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // The screen saver stops on every pause, and onResume starts the watch again.
        this.screenSaverViewModel.stopScreenSaver();

        if (this.isAssistantHost() && this.configStore.getProjectConfig().isAssistantAlwaysOn()) {

            // The always-on assistant stops listening but stays allocated, so onStart can rebuild
            // it without waiting on release.
            if (this.assistantController != null) {
                this.assistantController.stopListening();
              
            }
        }
    }

    /**
     * Each code routes to the callback field its request method stored; PermissionRequest.callback
     * is never used here. Only grantResults[0] decides the result, except for code 2, where every
     * entry must be granted; an empty array counts as denied. The queue advances after every code,
     * including unknown ones, so any result releases
     * currentRequest.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // The answer is the sent request's: a request of the same code queued after it has put its own callback in the field since.
        if (currentRequest != null && currentRequest.requestCode == requestCode) keepCallback(requestCode, currentRequest.callback);

        // Example: code 8 with results [GRANTED, DENIED] reports true, while code 2 with the same
        // array reports false.
        switch (requestCode) {

            case 1:
                if (this.permissionCallback1 != null) {
                    this.permissionCallback1.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }

                break;
            case 2:
            /*Camera + Mic Permission request*/
                if (this.cameraAudioCallback != null) {
                    this.cameraAudioCallback.onResult(allGranted(grantResults));
                }

                break;

            case 3:
                if (this.permissionCallback3 != null) {
                    this.permissionCallback3.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }

                break;

            case 5:
                if (this.permissionCallback5 != null) {
                    this.permissionCallback5.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 6:
                if (this.permissionCallback6 != null) {
                    this.permissionCallback6.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 7:
                if (this.permissionCallback7 != null) {
                    this.permissionCallback7.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 8:// for storage and camera
                if (this.storageCameraCallback != null) {
                    this.storageCameraCallback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 10:
                if (this.permissionCallback10 != null) {
                    this.permissionCallback10.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;


            case 11:// contacts
                if (this.contactsCallback != null) {
                    this.contactsCallback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 13:
                if (this.permissionCallback13 != null) {
                    this.permissionCallback13.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;


                case 14://req audio record permission
                if (this.audioCallback != null) {
                    this.audioCallback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case 15:
                if (this.permissionCallback15 != null) {
                    this.permissionCallback15.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;

            default:
                break;
        }
        currentRequest = null;
        PermissionRequest next = pendingRequests.poll();
        if (next != null) {
            currentRequest = next;
            // If the next request needs nothing, dispatchPermissionRequest answers it at once and
            // keeps draining the queue.
            dispatchPermissionRequest(next);
        }
    }

    @Override
    public void onResume() {
        this.stateSaved = false;
        super.onResume();

       
        // On a call screen, CallResumeTask is posted 500 ms later and the floating bar and
        // ongoing-call services are stopped. onStop and onUserLeaveHint start the background
        // services again.
        if (this.isCallActivity()) {

            final OscarApplication application = this.getOscarApplication();
            new Handler().postDelayed(CallResumeTask.INSTANCE, 500L);
            application.stopFloatingBarService();

        
            application.stopService(new Intent(application, OngoingCallService.class));
        }

        UiHelper.overlayDialogShown = false;

        // Checks the tag first so an existing no-connection fragment is not added a second time.
        if (!NumberUtils.isOnline(this)
                && this.getSupportFragmentManager().findFragmentByTag("no_connection") == null) {
            this.showNoConnectionFragment();
        }

        // Paired with stopScreenSaver in onPause.
        this.screenSaverViewModel.startScreenSaverWatch();
 
        this.updateBottomNavVisibility(this.hasBottomNav());

        if (this.isAssistantHost()) {
            this.requestAssistantPermission();
        }

       
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        // Set before super and cleared again in onStart and onResume.
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
     
    }


    @Override
    public void onStart() {
        super.onStart();
      

        // MainActivity builds a fresh always-on assistant on each start; initAssistant releases
        // any previous one first.
        if (this.isAssistantHost() && this.configStore.getProjectConfig().isAssistantAlwaysOn()) {
            this.initAssistant();
        }

        this.stateSaved = false;
        this.keyboardButtonShown = false;

        // The account observers stop with onStop and are added again on every start.
        Disposable accountDeactivatedDisposable =
                this.broadcastHelper.observeBroadcast(this, "accountDeactivated",
                        new BaseActivityCallback(this, 1));
        this.resumeDisposables.add(accountDeactivatedDisposable);

        Disposable accountActivatedDisposable =
                this.broadcastHelper.observeBroadcast(this, "accountActivated",
                        new BaseActivityCallback(this, 2));
        this.resumeDisposables.add(accountActivatedDisposable);
   
        // Connectivity is observed only when the layout has the no-connection container. The
        // current state is posted right away, so observers do not wait for the first change.
        this.noConnectionLayout = findViewById(R.id.no_connection_layout);

        if (this.noConnectionLayout != null) {

            boolean isOnline = NumberUtils.isOnline(this);
            this.loadingState.loading.postValue(isOnline);

            Disposable connectionChangeDisposable =
                    this.broadcastHelper.observeConnectivity(this, new BaseActivityCallback(this,
                            5));
            this.resumeDisposables.add(connectionChangeDisposable);
            
        }

        // Only activities with back navigation, which means MainActivity, observe navigateBack
        // broadcasts.
        if (this.hasBackNavigation()) {
          
            Disposable navigateBackDisposable =
                    this.broadcastHelper.observeBroadcast(this, "navigateBack",
                            new BaseActivityCallback(this,
                                    6));
            this.resumeDisposables.add(navigateBackDisposable);
           
        }
    }

    @Override
    public void onStop() {
        super.onStop();
      
        if (this.isCallActivity()) {
          
            this.getOscarApplication().startBackgroundServices();
        }

        // Replaced with a new set because a disposed CompositeDisposable disposes anything added
        // to it later, and onStart adds to it again.
        this.resumeDisposables.dispose();
        this.resumeDisposables = new CompositeDisposable();
        // The keyboard button service and the layout listener are removed while stopped. For
        // MainActivity, onResume attaches the listener again through updateBottomNavVisibility.
        this.stopService(new Intent(this, CloseKeyboardButtonService.class));

        if (this.contentView != null) {

            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
           
        }
    }

    @Override
    public void onUserLeaveHint() {

        super.onUserLeaveHint();

        // Leaving a call screen through the home button starts the background services, as onStop
        // does.
        if (isCallActivity()) {
          
            getOscarApplication().startBackgroundServices();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Focus gain re-applies the fullscreen flags; focus loss changes nothing.
            this.applyFullscreenFlags();
           
        }

     
    }

    private void callSuperOnBackPressed() {
        // Calls the framework handler directly, skipping this class's onBackPressed, so confirming
        // the exit dialog does not show it again.
        super.onBackPressed();
    }

    /** True when the array is non-empty and every entry is granted. */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
