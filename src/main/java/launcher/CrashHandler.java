package launcher;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The activities' uncaught-exception handler (BaseAppActivity and MainActivity install it before
 * their setup, passing the handler that was in place): it logs the crash with the activity it
 * happened in, records it to Crashlytics and hands it on to the previous handler, which ends the
 * process as before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler previous;
    public final Activity activity;

    public CrashHandler(Thread.UncaughtExceptionHandler previous, Activity activity) {
        this.previous = previous;
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + activity.getClass().getSimpleName(), throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
