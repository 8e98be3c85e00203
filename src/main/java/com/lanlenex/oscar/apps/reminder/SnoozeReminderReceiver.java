/*
 * Handles the snooze action on a reminder alarm: after the shared receiver logic runs, it asks a
 * new ReminderViewModel to snooze the reminder by id, shows a short toast and cancels the
 * notification.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.core.AppContext;

import app.viewmodel.ReminderViewModel;

import app.reminder.ReminderAlarmReceiver;
import app.reminder.ReminderNotifier;

public class SnoozeReminderReceiver extends ReminderAlarmReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        // If no reminder is set after super.onReceive, there is no snooze, toast or cancel.
        if (reminder == null) {
            return;
        }

        OscarApplication app = AppContext.oscarApp;
        ReminderViewModel viewModel = new ReminderViewModel(app);
        // The fixed value 900000 is passed along with the reminder id, and the toast comes right
        // after the call.
        viewModel.snoozeReminder(reminder.getId(), 900000);
        Toast.makeText(context, R.string.reminder_snooze, Toast.LENGTH_SHORT).show();

        if (reminder != null) {
            ReminderNotifier.getInstance().cancelNotification(context, reminder);
        }
    }
}
