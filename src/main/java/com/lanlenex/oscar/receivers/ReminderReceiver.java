package com.lanlenex.oscar.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.callbacks2.BoundTask;
import app.reminder.ReminderAlarmReceiver;
import app.reminder.ReminderNotifier;

/**
 * A reminder's alarm (ReminderScheduler, StringUtils.buildReminderIntent): the reminder is read as the
 * base receiver reads it, then handed on the main thread (BoundTask kind 11) to the screen that shows it
 * as the "reminderIntent" broadcast that MainActivity and WebViewActivity listen for; its notification
 * (snooze and done) goes up with the audio service that speaks it (ReminderNotifier.showNotification).
 */
public class ReminderReceiver extends ReminderAlarmReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (reminder != null) {
            ReminderNotifier.getInstance().showNotification(context, reminder);
            new Handler(Looper.getMainLooper()).post(new BoundTask(this, context, new Intent("reminderIntent").putExtra("reminder", reminder)));
        }
    }
}
