/*
 * Base activity that, on creation, installs a crash handler and loads the recent notifications.
 * Unless it was opened from a call, it also logs a view event, schedules two NotificationReceiver
 * alarms and listens for the "newPendingNotification" broadcast. onStop reads the SessionViewModel
 * that onCreate takes, so onCreate must have run first. An in-app notification becomes a
 * navigation to the event info screen only while the activity is resumed. A broadcast receiver
 * field applies a brightness value to the window.
 */
package com.lanlenex.oscar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import launcher.CrashHandler;
import app.support.DeepLinkRouter;
import analytics.events.FirebaseEvents;
import app.ui.MultiCallback;
import app.ui.UserViewModel;
import app.viewmodel2.SessionViewModel;
import lifecycle.FragmentViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.receivers.NotificationReceiver;

import java.util.concurrent.TimeUnit;

public abstract class BaseAppActivity extends com.lanlenex.oscar.activities.BaseActivity {

    public static final int DEFAULT_FLAG_ACTIVITY = 0;

    public Snackbar snackbar;
    public SessionViewModel notificationViewModel;
    public AlertDialog dialog;
    /**
     * Set in onUserInteraction. It starts at 0, so the first interaction always counts as a long
     * gap and stores the current time.
     */
    public long lastInteractionTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so crashes during setup reach the handler. The default
        // handler that was in place before any CrashHandler is passed to it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Unwraps handlers left by earlier activities, so each new CrashHandler wraps the system
        // handler directly instead of a growing chain of CrashHandlers.
        while (previous instanceof CrashHandler)
            previous = ((CrashHandler) previous).previous;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous, this));
        super.onCreate(savedInstanceState);
        initNotifications();
        notificationViewModel = new FragmentViewModelProvider(this).get(SessionViewModel.class);
        final UserViewModel userViewModel = new FragmentViewModelProvider(this).get(UserViewModel.class);
        // A launch marked "from_call" only loads notifications and may send the task to the back.
        // It skips the analytics, alarm scheduling and broadcast observer below.
        if (getIntent().getBooleanExtra("from_call", false)) {
            if (!configStore.getProjectConfig().isKeepAppInForeground()) {
                moveTaskToBack(true);
            }
            return;
        }
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(BaseAppActivity.this, NotificationReceiver.class);
        intent.putExtra("type", "5days");
        intent.addCategory("5days");
        long millis = 432000000L; // five days
        // With FLAG_UPDATE_CURRENT, the same request code, category and receiver match the pending
        // intent from an earlier onCreate, so the alarm is replaced rather than added; 5 ×
        // 86400000 = 432000000 ms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseAppActivity.this, 20664884, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC does not wake the device, so the one-off broadcast is delivered at the next wake
        // after the time passes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + millis, pendingIntent);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        intent = new Intent(BaseAppActivity.this, NotificationReceiver.class);
        intent.putExtra("type", "communication");
        intent.addCategory("communicationNotification");
        millis = 345600000L; // four days
        pendingIntent = PendingIntent.getBroadcast(BaseAppActivity.this, 49688301, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Fires first after four days (4 × 86400000 = 345600000 ms) and then every four days. Its
        // own category and request code keep it distinct from the five-day alarm.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + millis, millis,
                pendingIntent);

        createDisposables.add(broadcastHelper.observeBroadcast(this, "newPendingNotification", new MultiCallback(this)));
        initNotifications();

    }

    /**
     * Loads the recent notifications: the request onStop disposes (recentNotificationsSubscription).
     * onCreate calls it before it reads the view model, so the view model is taken here.
     */
    public void initNotifications() {
        notificationViewModel = new FragmentViewModelProvider(this).get(SessionViewModel.class);
        notificationViewModel.loadNotifications();
    }

    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so
        // MainActivity starts as its only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("afterSignUp", true);
        intent.putExtra("afterLogin", false);
        return intent;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super so the dialog window does not outlive the activity.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    public void showInAppNotification(Bundle bundle) {
        if (!configStore.getProjectConfig().isInAppNotificationsEnabled())
            return;
        // Navigation happens only in the RESUMED state; any lower state counts as background and
        // the notification is dropped.
        boolean isInBackground = !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0;
        if (!isInBackground) {
            // Missing keys read as 0 for type and as an empty string for the others.
            int type = bundle.getInt("type");
            String userId = bundle.getString("userId", "");
            String name = bundle.getString("name", "");
            String time = bundle.getString("time", "");
            String id = bundle.getString("id", "");
            String body = bundle.getString("message", "");

            SeniorNavDirections.ActionNavEventInfoFragment event =
                    SeniorNavDirections.actionNavEventInfoFragment(type, name, id, time, userId, body);

            DeepLinkRouter.navigateSafely(getNavController(), event);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop and needs notificationViewModel, which is only set once onCreate has
        // run.
        notificationViewModel.disposeSubscription(notificationViewModel.contactsSubscription);
        notificationViewModel.disposeSubscription(notificationViewModel.recentNotificationsSubscription);
        notificationViewModel.disposeSubscription(notificationViewModel.tokenSubscription);
    }

    public BroadcastReceiver brightnessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getFloatExtra("value", 1.0f);
            // Defaults to 1.0f, the full end of the 0–1 range screenBrightness takes, when the
            // extra is absent.
            float brightness = intent.getFloatExtra("value", 1.0f);
            Window window = BaseAppActivity.this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = brightness;
            window.setAttributes(layoutParams);
        }
    };

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastInteractionTime;
        // toMinutes truncates, so the time is updated only after at least 15 whole minutes: 14 min
        // 59 s gives 14 and leaves it unchanged.
        if ((int) TimeUnit.MILLISECONDS.toMinutes(timeElapsed) > 14) {
            lastInteractionTime = currentTime;
        }
    }

}
