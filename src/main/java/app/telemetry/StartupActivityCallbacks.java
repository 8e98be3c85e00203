/*
 * Listener in ActivityTracker's shared list that feeds StartupTimer. On each resume it records
 * resume time and memory. On each start it waits for the activity's next global layout, then
 * removes itself from the tracker, records layout metrics, marks layout done and flushes if a
 * flush was already requested. Pause and stop events are ignored.
 */
package app.telemetry;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Records resume and layout timing and memory metrics for the startup timer.
 */
public final class StartupActivityCallbacks implements ActivityTracker.ActivityListener {
    public final StartupTimer startupTracker;

    public StartupActivityCallbacks(StartupTimer startupTracker) {
        this.startupTracker = startupTracker;
    }
    @Override
    public final void onStarted(Activity activity) {
        // A new layout listener is added for each start, and each one handles only the first
        // layout that follows that start.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing itself first makes this body run once per registration even if layout
                // fires again.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                activity.getApplication();
                // stop receiving activity events once the first layout is done
                if (startupTracker.activityCallback != null) {
                    ActivityTracker tracker = ActivityTracker.getInstance();
                    ActivityTracker.ActivityListener callback = startupTracker.activityCallback;
                    synchronized (tracker.listeners) {
                        tracker.listeners.remove(callback);
                    }
                    startupTracker.activityCallback = null;
                }
                // Metrics are stored before layoutDone is set, so a flush right after includes the
                // layout values.
                StartupTimer.recordMetrics(startupTracker, activity, "onGlobalLayout", StartupTimer.LAYOUT_TIME_METRIC_NAME, StartupTimer.LAYOUT_MEMORY_METRIC_NAME, StartupTimer.LAYOUT_SYSTEM_MEMORY_METRIC_NAME);

                startupTracker.layoutDone = true;
                // Without a pending request, the metrics stay in the map until flush is called.
                if (startupTracker.flushRequested) {
                    startupTracker.flush();
                }
            }
        });
    }

    @Override
    public final void onResumed(Activity activity) {
        // Each resume overwrites the same three resume entries, so the map keeps only the latest
        // resume values until flushed.
        StartupTimer.recordMetrics(startupTracker, activity, "onActivityResumed", StartupTimer.RESUME_TIME_METRIC_NAME, StartupTimer.RESUME_MEMORY_METRIC_NAME, StartupTimer.RESUME_SYSTEM_MEMORY_METRIC_NAME);
    }
    @Override
    public final void onPaused() {
    }

    @Override
    public final void onStopped(Activity activity) {
    }
}
