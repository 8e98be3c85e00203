/*
 * Service that plays a reminder's audio. Each start command builds a ReminderSyncTask for the
 * reminder passed in the intent, hands its live result to a ReminderAudioCallback on the default
 * executor, and then starts text-to-speech. It moves to the foreground only when a notification is
 * supplied. onStartCommand uses the executor holder that onCreate takes from the app component.
 */
package com.lanlenex.oscar.apps.reminder;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Reminder;

import app.di2.AppComponent;

import app.executor.ExecutorHolder;

import app.reminder.ReminderSyncTask;
import app.reminder.ReminderAudioCallback;

import app.opentok.tasks.DispatchTask;

public class ReminderAudioService extends Service {
    public ReminderSyncTask audioPlayer;

    public ExecutorHolder dependencies;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        dependencies = appComponent.dispatcherProvider.get();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Reminder reminder = (Reminder) intent.getParcelableExtra("reminder");
        // Every start command replaces audioPlayer, so onDestroy shuts down only the most recent
        // task.
        audioPlayer = new ReminderSyncTask(this, dependencies, reminder);
        dependencies.defaultExecutor.execute(new DispatchTask(audioPlayer.liveResult,
                new ReminderAudioCallback(this, 0)));
        audioPlayer.initTts();

        int id = intent.getIntExtra("notificationID", -1);
        Notification notification = (Notification) intent.getParcelableExtra("notification");

        // startForeground runs only when a notification extra is present. It uses the
        // notificationID extra, or -1 if that extra is missing.
        if (notification != null) {
            startForeground(id, notification);
        }

        // if service is killed, dont restart
        return START_NOT_STICKY;
    }
}
