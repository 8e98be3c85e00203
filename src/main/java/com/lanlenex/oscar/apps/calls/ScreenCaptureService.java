/*
 * Foreground service kept up during screen sharing. It posts a notification, reports its
 * foreground state through foregroundState, and on destroy stops the registered
 * ScreenShareSession's capture.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.share.ScreenShareSession;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.silvertech.R;

import java.util.Date;
import java.util.Random;

public class ScreenCaptureService extends Service {
    /**
     * Set to true when the service goes foreground and to false when it is destroyed.
     */
    public static MutableLiveData<Boolean> foregroundState = new MutableLiveData<>();
    public static final Companion Companion = new Companion();

    /** Holds the screen share started while this service is up, so the service can stop its capture. */
    public static final class Companion {
        public ScreenShareSession screenShareSession;

        public void register(ScreenShareSession session) {
            screenShareSession = session;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This also runs in onCreate, so the first start posts the notification twice.
        // START_STICKY asks the system to recreate a killed service.
        startForegroundNotification();
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foregroundState.setValue(false);
        // The capture ends with the service (BaseCallFragment stops it when sharing is switched off).
        ScreenShareSession session = Companion.screenShareSession;
        // The session is cleared before it is stopped, so a later instance cannot stop it again.
        Companion.screenShareSession = null;
        if (session != null) {
            session.captureSource.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void startForegroundNotification() {
        // Below Android O the service neither goes foreground nor sets foregroundState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The ID is the date's hash plus a random int, and int overflow wraps.
            int notificationId = new Date().hashCode();
            Notification service = new Notification.Builder(this, "Oscar_call_notification")
                    .setContentTitle(getString(R.string.notification_title_keyboard_close_button))
                    .build();
            startForeground(new Random().nextInt() + notificationId, service);
            foregroundState.setValue(true);
        }
    }
}
