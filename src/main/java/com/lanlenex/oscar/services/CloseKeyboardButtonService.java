/*
 * Shows a small overlay button while a keyboard window is open, started and stopped by
 * OscarAccessibilityService. onCreate creates a notification channel and a foreground notification
 * on API 26 and later. It then adds the button at its saved position and hands touches to
 * TouchListener. The static running flag and the activity's keyboardButtonShown flag are both
 * cleared on destroy.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import app.data.BroadcastHelper;
import app.launcher.AppPreferences;
import app.launcher.NotificationHelper;
import app.ui2.TouchListener;
import app.di2.AppComponent;
import app.core.AppContext;

import java.util.Date;
import java.util.Random;

public class CloseKeyboardButtonService extends Service {
    public View buttonView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public float offsetY;
    public float offsetX;
    public AppPreferences preferenceStore;
    public BroadcastHelper eventBus;
    public static boolean running = false;

    @Override
    public void onCreate() {
        super.onCreate();
        final AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        preferenceStore = appComponent.preferencesProvider.get();
        eventBus = appComponent.databaseProvider.get();
        // Set before the window is added; the accessibility service also sets it just before
        // starting, so it means "starting or running".
        running = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(this,
                    getString(R.string.bottom_nav_notification_chanel_title), getString(R.string.bottom_nav_notification_chanel_description),
                    NotificationManager.IMPORTANCE_LOW, "Oscar_close_keyboard_button_notification");

            final Notification notification = new Notification.Builder(this, "Oscar_close_keyboard_button_notification")
                    .setContentTitle(getString(R.string.notification_title_keyboard_close_button))
                    .build();
            // The id is derived from the current time and a random int, so it differs between
            // starts.
            final int notificationId = new Date().hashCode() + new Random().nextInt();
            startForeground(notificationId, notification);
        }

        buttonView = LayoutInflater.from(this).inflate(R.layout.button_close_keyboard, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int type = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With top-left gravity, x and y are offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics span the whole display, including system bar areas.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        // The default puts the button's left edge at mid-width and 100 px above the bottom. On a
        // 1080 x 2400 display that is x 540, y 2300.
        final int keyboardButtonCenterPositionX = metrics.widthPixels / 2;
        int[] position = {
                preferenceStore.preferences.getInt("closeKeyboardButtonX", keyboardButtonCenterPositionX),
                preferenceStore.preferences.getInt("closeKeyboardButtonY", metrics.heightPixels - 100)
        };
        layoutParams.x = position[0];
        layoutParams.y = position[1];

        windowManager.addView(buttonView, layoutParams);
        buttonView.setOnTouchListener(new TouchListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The view is removed first. The x and y of the same layoutParams object added to the
        // window are then stored as the next defaults.
        if (buttonView != null && windowManager != null) {
            windowManager.removeView(buttonView);
            if (layoutParams != null) {
                // Remember where the button was left
                preferenceStore.preferences.edit()
                        .putInt("closeKeyboardButtonX", layoutParams.x)
                        .putInt("closeKeyboardButtonY", layoutParams.y)
                        .apply();
            }
        }
        // Cleared so the current activity records that the button is gone.
        final BaseActivity activity = AppContext.instance.currentActivity;
        if (activity != null) {
            activity.keyboardButtonShown = false;
        }
        running = false;
        super.onDestroy();
    }
}
