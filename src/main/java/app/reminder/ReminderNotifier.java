/*
 * Shows and cancels a reminder's alarm notification, keyed by an id derived from the reminder's id
 * and start date so that a cancel finds the same notification. The notification is not posted
 * here: it is built and passed with the reminder and its id to ReminderAudioService, which is
 * started as a foreground service.
 */
package app.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanlenex.oscar.apps.reminder.DoneReminderReceiver;
import com.lanlenex.oscar.apps.reminder.ReminderAudioService;
import com.lanlenex.oscar.apps.reminder.SnoozeReminderReceiver;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.silvertech.R;

public class ReminderNotifier {
    /**
     * Created at class load, so the null check in getInstance only matters if this public field is
     * reset to null.
     */
    public static ReminderNotifier instance = new ReminderNotifier();

    public static ReminderNotifier getInstance() {
        if (instance == null) {
            instance = new ReminderNotifier();
        }
        return instance;
    }

    /**
     * Depends only on id and start date, so showNotification and cancelNotification must both
     * derive it here to meet.
     */
    public final int notificationId(Reminder reminder) {
        return (reminder.getId() + reminder.getStartDate()).hashCode();
    }

    /**
     * A reminder's alarm: its notification, with snooze and done actions (SnoozeReminderReceiver and
     * DoneReminderReceiver), goes up with ReminderAudioService, which speaks the reminder.
     */
    public void showNotification(Context context, Reminder reminder) {
        int notificationId = notificationId(reminder);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so a
        // reshown notification carries the current reminder.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Snooze and done share the request code but target different receiver classes, so they
        // remain separate PendingIntents.
        PendingIntent snooze = PendingIntent.getBroadcast(context, notificationId,
                new Intent(context, SnoozeReminderReceiver.class).putExtra(NotificationCompat.CATEGORY_REMINDER, reminder), flags);
        PendingIntent done = PendingIntent.getBroadcast(context, notificationId,
                new Intent(context, DoneReminderReceiver.class).putExtra(NotificationCompat.CATEGORY_REMINDER, reminder), flags);
        Notification notification = new NotificationCompat.Builder(context, "Oscar_reminder_notification")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.reminder))
                .setContentText(reminder.getName())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .addAction(R.drawable.ic_alarm_white_48dp, context.getString(R.string.remind_later), snooze)
                .addAction(R.drawable.ic_check_white_48dp, context.getString(R.string.done), done)
                .build();
        // A service started this way must call startForeground soon after, which the notification
        // and id passed as extras make possible.
        ContextCompat.startForegroundService(context, new Intent(context, ReminderAudioService.class)
                .putExtra("reminder", reminder).putExtra("notificationID", notificationId).putExtra("notification", notification));
    }

    public void cancelNotification(Context context, Reminder reminder) {
        int notificationId = notificationId(reminder);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager the audio service is not stopped either.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            context.stopService(new Intent(context, ReminderAudioService.class));
        }
    }
}
