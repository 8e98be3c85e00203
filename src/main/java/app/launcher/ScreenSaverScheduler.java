package app.launcher;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.screensaver.ScreenSaverReceiver;

import app.support.AlarmScheduler;

import java.util.Date;

/**
 * Schedules the screen saver's alarms: at the given time ScreenSaverReceiver is told to show
 * (show true) or end (show false) the screen saver. Returns the alarm's request code, which
 * cancels it later.
 */
public class ScreenSaverScheduler {
    public final ProjectConfigStore session;
    public final ProjectConfigStore configManager;

    public ScreenSaverScheduler(ProjectConfigStore configStore) {
        this.session = configStore;
        this.configManager = configStore;
    }

    public int schedule(Context context, boolean show, Date at) {
        Intent intent = new Intent(context, ScreenSaverReceiver.class);
        intent.putExtra("screen_saver_show", show);
        // One request code per direction, so the start and the end alarm replace only their own.
        int requestCode = show ? 4711 : 4712;
        AlarmScheduler.getInstance().scheduleAlarmClock(context, intent, requestCode, at.getTime());
        return requestCode;
    }
}
