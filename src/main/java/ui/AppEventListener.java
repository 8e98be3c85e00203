package ui;

import android.content.Intent;
import android.os.BatteryManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;

import app.data.BroadcastHelper;
import app.imaging.Logger;

import io.reactivex.functions.Consumer;

/**
 * Application-wide listeners of OscarApplication, chosen by kind: 0 is the Rx error handler, which
 * records errors that no subscriber handled; 1 receives the battery broadcasts.
 */
public final class AppEventListener implements Consumer<Throwable>, BroadcastHelper.IntentListener {
    public final OscarApplication application;
    public final int kind;

    public AppEventListener(OscarApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.error(throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void onReceive(Intent intent) {
        // The first commit shows no other use of the level at application level, so it is logged.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        Logger.debug("battery %d%%, plugged %d", level, plugged);
    }
}
