/*
 * Sets and cancels a reminder's alarm through AlarmScheduler, with an intent from
 * StringUtils.buildReminderIntent and a request code made from the reminder's id hash plus its
 * date cast to int. Both methods must derive the same code for a cancel to match a scheduled
 * alarm.
 */
package app.reminder;

import android.content.Context;
import android.content.Intent;

import app.launcher.AppPreferences;
import app.support.AlarmScheduler;

import com.lanlenex.oscar.model.Reminder;

import app.telemetry.StringUtils;

import java.util.Calendar;

public class ReminderScheduler {
    public AppPreferences preferences;

    public ReminderScheduler(AppPreferences appPreferences) {
        this.preferences = appPreferences;
    }

    public void cancelReminder(Reminder reminder, Context context) {
        // Only the current user's reminders are cancelled; a null reminder or id does nothing.
        if (reminder != null && reminder.getId() != null && this.preferences.isCurrentUser(reminder.getUserId())) {
            Intent intent = StringUtils.buildReminderIntent(context, reminder);
            // The cast keeps the low 32 bits of the long date; Math.abs leaves the code
            // non-negative except for Integer.MIN_VALUE, which stays negative.
            int requestCode = Math.abs(reminder.getId().hashCode() + ((int) reminder.getDate()));
            AlarmScheduler.getInstance().cancelAlarm(context, intent, requestCode);
        }
    }

    public void scheduleAlarm(Reminder reminder, Context context) {
        // Done or past reminders get no alarm, and unlike cancelReminder there is no current-user
        // check.
        if (!reminder.isDone() && !reminder.isInPast()) {
            Intent intent = StringUtils.buildReminderIntent(context, reminder);
            // Same sum as in cancelReminder; Math.abs is applied at the call below.
            int hashCode = reminder.getId().hashCode() + ((int) reminder.getDate());
            Calendar alarmTime = Calendar.getInstance();
            alarmTime.setTimeInMillis(reminder.getDate());
            if (reminder.getTime() != null) {
                // Milliseconds from getDate() are kept.
                alarmTime.set(Calendar.HOUR_OF_DAY, reminder.getTime().getHour());
                alarmTime.set(Calendar.MINUTE, reminder.getTime().getMinutes());
            }
            // A date at 9:41:37.250 with time 8:15 fires at 8:15:00.250, the start of that minute.
            alarmTime.set(Calendar.SECOND, 0);
            AlarmScheduler.getInstance().scheduleAlarmClock(context, intent, Math.abs(hashCode), alarmTime.getTimeInMillis());
        }
    }

    /** A reminder marked done: its alarm and its notification go. */
    public void handleDone(Reminder reminder, Context context) {
        cancelReminder(reminder, context);
        ReminderNotifier.getInstance().cancelNotification(context, reminder);
    }

    /** A reminder back to upcoming: its alarm is set again. */
    public void handleUpcoming(Reminder reminder, Context context) {
        scheduleAlarm(reminder, context);
    }
}
