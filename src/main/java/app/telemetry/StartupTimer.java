/*
 * Singleton that collects cold-start metrics as strings in a map and logs them as one event.
 * ActivityTracker.registerActivityCallback sets startTime and the two memory baselines.
 * recordMetrics then stores, under the given names, the elapsed milliseconds and the heap and
 * system memory growth since those baselines. flush sends the map as one event and empties it, and
 * StartupActivityCallbacks calls it after the first layout when flushRequested is set.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

import analytics.flurry.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Captures time and memory metrics of the first activity resume and layout and logs them as an event.
 */
public final class StartupTimer {
    /**
     * Captured when the class is initialized; it is the start time used when no cursor supplies
     * one.
     */
    public static final long startNanos = System.nanoTime();
    static final String RESUME_TIME_METRIC_NAME = "fl.resume.time";
    static final String LAYOUT_TIME_METRIC_NAME = "fl.layout.time";
    static final String RESUME_MEMORY_METRIC_NAME = "fl.resume.runtime.memory";
    static final String LAYOUT_MEMORY_METRIC_NAME = "fl.layout.runtime.memory";

    static final String RESUME_SYSTEM_MEMORY_METRIC_NAME = "fl.resume.system.memory";
    static final String LAYOUT_SYSTEM_MEMORY_METRIC_NAME = "fl.layout.system.memory";
    static final String cold_start_time_event_name = "Flurry.ColdStartTime";

    public static StartupTimer instance;

    public long startTime;
    public long memoryAtStart;
    public long systemMemoryAtStart;

    public boolean flushRequested = false;
    public boolean layoutDone = false;
    public Map<String, String> metrics = new HashMap<>();
    /**
     * Non-null while the startup listener is in ActivityTracker's list; null before setup and
     * again after the first layout.
     */
    public ActivityTracker.ActivityListener activityCallback;

    public static synchronized StartupTimer getInstance() {
        if (instance == null) {
            instance = new StartupTimer();
        }

        return instance;
    }

    public static void recordMetrics(StartupTimer tracker, Context context, String callbackName, String timeMetricName, String memoryMetricName, String systemMemoryMetricName) {
        // startTime must be a System.nanoTime reading; for example, 1,234,567,890 ns elapsed gives
        // 1234.56789 ms, truncated to 1234.
        long elapsedNanos = System.nanoTime() - tracker.startTime;
        double elapsedMillis = elapsedNanos / 1000000D;
        long elapsedMillis2 = (long) elapsedMillis;

        Runtime runtime = Runtime.getRuntime();
        long totalJavaMemory = runtime.totalMemory();
        long freeJavaMemory = runtime.freeMemory();
        long currentJavaMemory = totalJavaMemory - freeJavaMemory;
        // The heap baseline is subtracted, so the value is growth since start, not total use.
        long heapUsedLegacyMetric = currentJavaMemory - tracker.memoryAtStart;
        // should be positive always
        long heapUsed = heapUsedLegacyMetric < 0 ? 0 : heapUsedLegacyMetric;

        ActivityManager.MemoryInfo memoryInfo = MemoryInfoUtil.getMemoryInfo(context);
        long systemAvailableMemory = memoryInfo.availMem;
        long systemTotalMemory = memoryInfo.totalMem;

        // System memory in use is total minus available, less the baseline; for example, a 500 MB
        // baseline and 480 MB now gives -20 MB, which becomes 0 below.
        long systemUsedMemoryLegacyMetric = systemTotalMemory - systemAvailableMemory - tracker.systemMemoryAtStart;
        // should be positive always
        long systemUsedMemory = systemUsedMemoryLegacyMetric < 0 ? 0 : systemUsedMemoryLegacyMetric;

        // Values are stored as decimal strings, and a later call with the same names overwrites
        // the earlier ones.
        tracker.metrics.put(timeMetricName, Long.toString(elapsedMillis2));
        tracker.metrics.put(memoryMetricName, Long.toString(heapUsed));
        tracker.metrics.put(systemMemoryMetricName, Long.toString(systemUsedMemory));
    }

    /**
     * Synchronized on the timer. An empty map makes this a no-op, so two calls in a row log only
     * once.
     */
    public final synchronized void flush() {
        if (metrics.isEmpty()) {
            return;
        }

        Objects.toString(metrics);
        AnalyticsLogger.logEvent(cold_start_time_event_name, metrics);
        // Clearing after logging means metrics recorded later go into a new event.
        metrics.clear();
    }
}
