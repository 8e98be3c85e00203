/*
 * Keeps one shared list of ActivityListener objects and one application lifecycle callback that
 * passes resumed, paused, started and stopped events to every listener in that list.
 * registerActivityCallback installs that callback once per tracker. Before doing so, it seeds the
 * StartupTimer and ActivityTimeTracker singletons with start values and adds each one's listener
 * to the singleton's list, but only when that singleton has no listener yet. Additions and
 * removals lock on the list itself, and StartupActivityCallbacks later removes its own listener
 * under the same lock. Created, destroyed and save-state events are ignored.
 */
package app.telemetry;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows sharing of activity listener registrations for multiple API clients
 */
public final class ActivityTracker {
    public static ActivityTracker instance;

    /**
     * Shared by every caller of getInstance; code in this package changes it only while
     * synchronized on the list.
     */
    public final List<ActivityListener> listeners;
    // holds the callback used for app lifecycle tracking
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ActivityTracker() {
        this.listeners = new ArrayList<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    // sets up startup and activity time tracking, then a callback that directs activity events to all listeners
    public final void registerActivityCallback(Context context, Cursor cursor) {
        // Once the lifecycle callback exists, later calls return at once, so listeners are seeded
        // and the callback is registered at most once per tracker.
        if (lifecycleCallbacks != null) {
            return;
        }

        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        // The lifecycle callback can only be attached to an Application; any other application
        // context ends the call with nothing set up.
        if (!(appContext instanceof Application)) {
            return;
        }

        // Startup timing is seeded only when the caller passes the Application itself; with an
        // Activity or other context, only activity time tracking is set up.
        if (context instanceof Application) {
            StartupTimer startupTimer = StartupTimer.getInstance();
            // A non-null callback means startup tracking is already seeded, so its start values
            // are not overwritten.
            if (startupTimer.activityCallback == null) {
                // start values come from the cursor when given: time, runtime memory and system memory
                if (cursor != null) {
                    // Reads columns 0, 1 and 2 of the first row and closes the cursor here, so the
                    // caller must not use the cursor after this call.
                    cursor.moveToFirst();
                    startupTimer.startTime = cursor.getLong(0);
                    startupTimer.memoryAtStart = cursor.getLong(1);
                    startupTimer.systemMemoryAtStart = cursor.getLong(2);
                    cursor.close();
                } else {
                    // Without a cursor, the start time falls back to StartupTimer's
                    // class-initialization time and memory is measured now: heap in use is total
                    // minus free runtime memory, and system use is total minus available memory.
                    Runtime runtime = Runtime.getRuntime();
                    ActivityManager.MemoryInfo memoryInfo = MemoryInfoUtil.getMemoryInfo(appContext);
                    startupTimer.startTime = StartupTimer.startNanos;
                    startupTimer.memoryAtStart = runtime.totalMemory() - runtime.freeMemory();
                    startupTimer.systemMemoryAtStart = memoryInfo.totalMem - memoryInfo.availMem;
                }
                startupTimer.activityCallback = new StartupActivityCallbacks(startupTimer);
                ActivityTracker tracker = getInstance();
                ActivityListener callback = startupTimer.activityCallback;
                synchronized (tracker.listeners) {
                    tracker.listeners.add(callback);
                }
            }
        }

        ActivityTimeTracker timeTracker = ActivityTimeTracker.getInstance();
        if (timeTracker.activityCallback == null) {
            // Start and last timestamps share one reading, so the first interval is measured from
            // registration.
            timeTracker.startNanos = timeTracker.lastNanos = System.nanoTime();
            timeTracker.activityCallback = new ActivityTimeCallbacks(timeTracker);
            ActivityTracker tracker = getInstance();
            ActivityListener callback = timeTracker.activityCallback;
            synchronized (tracker.listeners) {
                tracker.listeners.add(callback);
            }
        }

        // Each event reads this tracker's listeners list at that moment, so listeners added or
        // removed later start or stop receiving events.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            public void onActivityResumed(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onResumed(activity);
                }
            }

            public void onActivityPaused(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    // Pause events carry no activity to listeners.
                    listener.onPaused();
                }
            }

            public void onActivityStarted(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onStarted(activity);
                }
            }

            public void onActivityStopped(Activity activity) {
                activity.toString();
                for (ActivityListener listener : listeners) {
                    listener.onStopped(activity);
                }
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        };
        Application application = (Application) appContext;
        // Registered last, after both listeners are in the list, so the first delivered event
        // already reaches them.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // application listener interface
    public interface ActivityListener {
        void onResumed(Activity activity);

        void onPaused();

        void onStarted(Activity activity);

        void onStopped(Activity activity);
    }
}
