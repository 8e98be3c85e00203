/*
 * Started-only service that plays the ringtone and holds foreground status while a call rings;
 * destroying it stops the ringtone.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.launcher.RingtonePlayer;

public class IncomingCallRingService extends Service {
    public RingtonePlayer ringPlayer;
    public static final int defaultId = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ringPlayer = RingtonePlayer.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (ringPlayer != null) {
            ringPlayer.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ringPlayer.start();
        // The notification and its ID come from the starting intent's extras, and the ID falls
        // back to -1.
        startForeground(intent.getIntExtra("notificationID", -1), (Notification) intent.getParcelableExtra("notification"));
        // A killed service is not recreated.
        return START_NOT_STICKY;
    }

}
