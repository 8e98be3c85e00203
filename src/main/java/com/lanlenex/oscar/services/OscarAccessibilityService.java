/*
 * Accessibility service that, while the app is in the background, watches the on-screen windows
 * for an input method window. When the project config enables it, the service starts or stops
 * CloseKeyboardButtonService to match. It also locks the shared bottom bar while no keyboard is
 * shown. The static enableAccessibilityService asks the user to turn the service on, with a
 * Material dialog or a toast. Its result is the shared serviceEnabledLiveData, which this service
 * sets true on connect and false on destroy. The service stops on the "stopAccessibilityService"
 * broadcast.
 */
package com.lanlenex.oscar.services;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import live.LiveValue;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.silvertech.R;

import callbacks.AccessibilityDialogNegativeListener;
import app.service.handlers.AccessibilityDialogCancelListener;
import app.service.handlers.AccessibilityDialogDismissListener;
import app.service.handlers.DeferredAction;
import app.data.BroadcastHelper;
import app.launcher.ProjectConfigStore;
import app.colorchooser.CallbackDispatcher;
import app.di2.AppComponent;
import app.support.DialogClickAction;
import app.support.UiHelper;
import app.core.AppContext;
import io.reactivex.disposables.Disposable;
import android.view.ContextThemeWrapper;

import java.util.Arrays;
import java.util.List;

public class OscarAccessibilityService extends AccessibilityService {
    public Disposable navigateBackSubscription;
    public BroadcastHelper eventBus;
    public ProjectConfigStore settingsStore;
    /**
     * Static and shared, so every caller of enableAccessibilityService observes the same value.
     */
    public static LiveValue<Boolean> serviceEnabledLiveData = new LiveValue<>();
    /**
     * A non-null value means a prompt is already pending, which blocks a second prompt.
     */
    public static AlertDialog turnOnDialog;
    public static boolean isRunning = false;

    /**
     * Registered in onServiceConnected and unregistered in onDestroy.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    /**
     * Does nothing when the service is running or a dialog is pending. It always returns the
     * shared live value, whether or not a prompt was shown.
     */
    public static LiveData<Boolean> enableAccessibilityService(Context context, ProjectConfigStore settingsStore) {
        if (!isRunning && turnOnDialog == null) {
            try {
                final BaseActivity foregroundActivity = AppContext.instance.currentActivity;
                // The current activity is preferred, since a dialog needs an activity window.
                // Otherwise the passed context is used.
                final Context foregroundContext = foregroundActivity != null ?
                        foregroundActivity :
                        context;

                if (foregroundContext != null) {
                    turnOnDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(foregroundContext, R.style.AlertDialogTheme))
                            .setMessage(R.string.accessibility_service_turn_on_message)
                            .setPositiveButton(R.string.continue_string, new DialogClickAction(foregroundContext, 1))
                            .setNegativeButton(R.string.cancel, AccessibilityDialogNegativeListener.INSTANCE)
                            .setOnDismissListener(AccessibilityDialogDismissListener.INSTANCE)
                            .setOnCancelListener(AccessibilityDialogCancelListener.INSTANCE)
                            .setCancelable(false)
                            .create();
                    // A non-activity context cannot host the dialog, so it is dropped and the
                    // toast is shown instead.
                    if (foregroundContext instanceof Activity) {
                        UiHelper.showDialogFullscreen(settingsStore, (Activity) foregroundContext, turnOnDialog);
                    } else {
                        turnOnDialog = null;
                        showTurnOnMessage(context);
                    }
                }
            } catch (WindowManager.BadTokenException | IllegalStateException | IllegalArgumentException exception) {
                // Raised when the activity window is gone or in a state that cannot show a dialog,
                // or when a context that is no activity has no theme for the Material dialog; the
                // toast is the fallback.
                turnOnDialog = null;
                showTurnOnMessage(context);
            }
        }
        return serviceEnabledLiveData;
    }

    public static void showTurnOnMessage(Context context) {
        Toast.makeText(context, R.string.accessibility_service_turn_on_message, Toast.LENGTH_LONG).show();
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. DeferredAction runs 4000 ms after the toast.
        new Handler().postDelayed(new DeferredAction(context), 4000);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onServiceConnected() {
        registerReceiver(stopReceiver, new IntentFilter("stopAccessibilityService"));
        // eventBus is assigned in onCreate, which the system calls before onServiceConnected.
        navigateBackSubscription = eventBus.observeBroadcast(this, "globalNavigateBack", new CallbackDispatcher(this));
        isRunning = true;
        serviceEnabledLiveData.update(Boolean.TRUE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        serviceEnabledLiveData.update(Boolean.FALSE);
        if (navigateBackSubscription != null) {
            navigateBackSubscription.dispose();
            navigateBackSubscription = null;
        }
        // Pairs with the registration in onServiceConnected.
        unregisterReceiver(stopReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        // Dependencies are read before super.onCreate so they exist before any event arrives.
        final AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        eventBus = appComponent.databaseProvider.get();
        settingsStore = appComponent.pageProvider.get();
        super.onCreate();
        isRunning = true;
    }

    public static final List<String> imePackageNames = Arrays.asList(
            "com.samsung.android.honeyboard",
            "com.google.android.inputmethod.latin",
            "com.sec.android.inputmethod",
            "com.lge.ime",
            "com.touchtype.swiftkey"
    );
    /** imePackageNames under the name DialogClickAction reads. */
    public static final List<String> packageNames = imePackageNames;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // While the app is in the foreground, events change neither the button service nor the bar
        // lock.
        final boolean isInForeground = OscarApplication.isAppInForeground();
        if (isInForeground) {
            return;
        }
        boolean keyboardPopupDetected = false;
        final List<AccessibilityWindowInfo> windows = getWindows();
        // Any input method window with a non-null root counts as an open keyboard. With none, the
        // flag stays false.
        for (AccessibilityWindowInfo window : windows) {
            if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD && window.getRoot() != null) {
                keyboardPopupDetected = true;
            }
        }
        // When the feature is off, this block is skipped and only the bar lock below runs.
        if (settingsStore.getProjectConfig().isCloseKeyboardButtonEnabled()) {
            if (keyboardPopupDetected) {
                // The running guard stops repeated events from starting the service twice. Setting
                // it before the start call covers events that arrive before the service's
                // onCreate. The service also needs overlay permission.
                if (!CloseKeyboardButtonService.running && UiHelper.checkOverlayPermission(this)) {
                    Intent serviceIntent = new Intent(this, CloseKeyboardButtonService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CloseKeyboardButtonService.running = true;
                        // On API 26 and later, startForegroundService requires the service to call
                        // startForeground, which CloseKeyboardButtonService does in onCreate.
                        startForegroundService(serviceIntent);
                    } else {
                        CloseKeyboardButtonService.running = true;
                        startService(serviceIntent);
                    }
                }
            } else {
                // Sent on every event without a keyboard, whether or not the button service is
                // running.
                stopService(new Intent(this, CloseKeyboardButtonService.class));
            }
        }
        OscarBottomNavigationCustom activeBottomNavigationMenu = BottomNavService.activeBottomNav;
        if (activeBottomNavigationMenu != null) {
            // The bar is locked while no keyboard is shown and unlocked while one is.
            activeBottomNavigationMenu.setLocked(!keyboardPopupDetected);
        }
    }
}
