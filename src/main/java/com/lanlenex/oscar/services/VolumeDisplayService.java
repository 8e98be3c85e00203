package com.lanlenex.oscar.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.NotificationHelper;
import app.service.handlers.TouchConsumer;
import app.service.handlers.VolumeDisplayTask;

import java.util.Timer;

/**
 * Shows the media volume (in percent) over other apps after the volume-up or volume-down app was
 * used, and stops itself a moment after the last change (VolumeDisplayTask). Started as a
 * foreground service, so it posts its notification at once.
 */
public class VolumeDisplayService extends Service {
    public static VolumeDisplayService instance;

    public ExecutorHolder subscriptionManager;
    public WindowManager windowManager;
    public TextView volumeView;
    public Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        subscriptionManager = appComponent.dispatcherProvider.get();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(this, getString(R.string.bottom_nav_notification_chanel_title),
                    getString(R.string.bottom_nav_notification_chanel_description), NotificationManager.IMPORTANCE_LOW,
                    "Oscar_bottom_nav_notification");
            Notification notification = new Notification.Builder(this, "Oscar_bottom_nav_notification").build();
            startForeground((int) (System.currentTimeMillis() & 0xfffffff), notification);
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        volumeView = new TextView(this);
        volumeView.setOnTouchListener(TouchConsumer.INSTANCE);
        windowManager.addView(volumeView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            showVolume(intent.getIntExtra("volume", 0));
        }
        return START_NOT_STICKY;
    }

    /** Shows the level and restarts the countdown after which the service stops. */
    public void showVolume(int volume) {
        volumeView.setText(volume + "%");
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new VolumeDisplayTask(this), 2000L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (volumeView != null && windowManager != null) {
            windowManager.removeView(volumeView);
        }
        instance = null;
        super.onDestroy();
    }
}
