package app.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.activities.ReminderActivity;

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
        if (reminder2 != null) {
            ReminderNotifier.getInstance().cancelNotification(context, this.reminder);
        }
    }

    /**
     * Sends the reminder's intent on to the screen in front (BoundTask kind 11 posts this); with no
     * screen listening, the reminder opens in its own ReminderActivity.
     */
    public void sendReminderBroadcast(Context context, Intent intent) {
        if (!LocalBroadcastManager.getInstance(context).sendBroadcast(intent)) {
            context.startActivity(ReminderActivity.createIntent(context, reminder).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
