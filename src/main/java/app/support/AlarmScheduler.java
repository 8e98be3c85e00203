/*
 * Schedules and cancels exact alarm-clock broadcasts through the system AlarmManager, using one
 * shared instance created on first use. Cancelling rebuilds a PendingIntent from the same request
 * code and intent used when scheduling, because the system matches pending intents on those.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

    public static AlarmScheduler instance;

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }

        return instance;
    }

    public void scheduleAlarmClock(Context context, Intent alarmAction, int alarmCode, long time) {
        // alarmCode is the request code, so cancelAlarm must be given the same code and an equal
        // intent to reach this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmCode, alarmAction, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager the alarm is not set and nothing reports it.
        if(alarmManager != null) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time, pendingIntent), pendingIntent);
        }
    }

    public void cancelAlarm(Context context, Intent alarmAction, int alarmCode) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmCode, alarmAction, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager == null) {
            return;
        }

        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
