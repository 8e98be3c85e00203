package app.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.reminder.ReminderAudioService;
import com.lanlenex.oscar.model.Reminder;

public class ReminderNotifier {
    public static ReminderNotifier instance = new ReminderNotifier();

    public static ReminderNotifier getInstance() {
        if (instance == null) {
            instance = new ReminderNotifier();
        }
        return instance;
    }

    public final int notificationId(Reminder reminder) {
        // The notification must have been posted with the same id and start date, or cancel
        // targets a different id.
        return (reminder.getId() + reminder.getStartDate()).hashCode();
    }

    public void cancelNotification(Context context, Reminder reminder) {
        int notificationId = notificationId(reminder);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            // Stopping ReminderAudioService is not tied to this reminder, and it happens only when
            // the manager exists.
            context.stopService(new Intent(context, ReminderAudioService.class));
        }
    }
}
