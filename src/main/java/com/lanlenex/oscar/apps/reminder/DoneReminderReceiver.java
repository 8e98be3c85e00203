/*
 * Handles the done action on a reminder alarm: after the shared receiver logic runs, it marks the
 * reminder's occurrence through a new ReminderViewModel and then cancels that reminder's
 * notification.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;

import app.core.AppContext;

import app.viewmodel.ReminderViewModel;

import app.reminder.ReminderAlarmReceiver;
import app.reminder.ReminderNotifier;

public class DoneReminderReceiver extends ReminderAlarmReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        // The reminder is checked only after super.onReceive has run; without one, nothing is
        // marked or cancelled.
        if (reminder == null) {
            return;
        }

        OscarApplication app = AppContext.oscarApp;
        ReminderViewModel viewModel = new ReminderViewModel(app);
        viewModel.loadOccurrence(reminder, true, null);
        if (reminder != null) {
            ReminderNotifier.getInstance().cancelNotification(context, reminder);
        }
    }
}
