/*
 * Shows a full-width overlay banner at the top of the screen while the service runs, with taps
 * passed to ActionClickListener. On API 26 and later, every create and start also ensures a
 * low-importance notification channel and re-posts a silent foreground notification. The static
 * isRunning flag lets other code see whether the banner service is active.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.notification.NotificationBuilder;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.launcher.AppPreferences;
import app.launcher.NotificationHelper;
import app.remote.ui.ActionClickListener;
import app.di2.AppComponent;

import java.util.Date;
import java.util.Random;

public class OngoingCallService extends Service {
    public View callView;
    public WindowManager windowManager;
    public static boolean isRunning = false;

    /**
     * Called from onCreate and from every onStartCommand. Each call posts a notification under a
     * new time-and-random id.
     */
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(this,
                    getString(R.string.bottom_nav_notification_chanel_title), getString(R.string.bottom_nav_notification_chanel_description),
                    NotificationManager.IMPORTANCE_LOW, "Oscar_close_keyboard_button_notification");

            final NotificationBuilder builder = new NotificationBuilder(this, "Oscar_close_keyboard_button_notification");
            builder.setContentTitle(getString(R.string.notification_title_keyboard_close_button));
            builder.setSilent(true);
            final Notification notification = builder.build();
            final int notificationId = new Date().hashCode() + new Random().nextInt();
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        final AppPreferences preferenceStore = appComponent.preferencesProvider.get();
        // Set before the window is added, so the flag is already true while the overlay is being
        // built.
        isRunning = true;
        startForegroundNotification();
        callView = LayoutInflater.from(this).inflate(R.layout.layout_ongoing_call, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // From API level 26 the overlay type is used; otherwise TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Top gravity with center alignment and MATCH_PARENT width makes the banner stretch across
        // the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        windowManager.addView(callView, layoutParams);
        callView.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removal only when both were assigned, which happens in onCreate before addView.
        if (callView != null && windowManager != null) {
            windowManager.removeView(callView);
        }
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service if it is killed; the flag is reset
        // in onDestroy.
        return Service.START_STICKY;
    }
}
