package app.telemetry;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created, process-wide holder of mutable session bookkeeping. It keeps ScreenTimeSpan
 * entries by string key, the current span, start and last times, a count, started and paused
 * flags, and an ActivityTracker listener.
 */
public final class SessionState {
    public static SessionState instance = null;
    public Map<String, ScreenTimeSpan> entries;
    public ScreenTimeSpan currentSession;
    public boolean started;
    public long startTime;
    public long lastTime;
    public int count;
    public ActivityTracker.ActivityListener callback;
    public boolean paused;
    /**
     * Starts not started and not paused, with zero times and count; currentSession and callback
     * stay null.
     */
    public SessionState() {
        entries = new HashMap<>();
        started = false;
        startTime = 0L;
        lastTime = 0L;
        count = 0;
        paused = false;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SessionState getInstance() {
        if(instance == null) {
            instance = new SessionState();
        }
        return instance;
    }
}
