package app.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.lanlenex.oscar.model.Reminder;

public class ReminderAlarmReceiver extends BroadcastReceiver {
    public static boolean alarmSet;
    public Reminder reminder;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender must store the Reminder under the NotificationCompat.CATEGORY_REMINDER key.
        // If the extra is missing, the field is null.
        Reminder reminder2 = (Reminder) intent.getParcelableExtra(NotificationCompat.CATEGORY_REMINDER);
        this.reminder = reminder2;
        if (reminder2 == null && reminder2 != null) {
            ReminderNotifier.getInstance().cancelNotification(context, this.reminder);
        }
    }

    /** Sends the reminder's intent on as a broadcast (BoundTask kind 11 posts this). */
    public void sendReminderBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
