/*
 * Drives a repeating one-second task behind a start/stop guard, recording any scheduling failure
 * to Crashlytics instead of throwing.
 */
package app.call;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.launcher.ProjectConfigStore;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer {
    public boolean started;

    public EventLiveData<String> callIdLiveData = new EventLiveData<>();
    public EventLiveData<Boolean> errorLiveData = new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> eventLiveData = new androidx.lifecycle.MutableLiveData<>();

    public int attemptCount = 0;
    public int retryCount;

    public Context context;
    public ProjectConfigStore loggerService;
    public ExecutorHolder executors;

    /**
     * Both must be assigned before start, since neither is created here.
     */
    public Timer timer;
    public TimerTask timerTask;

    public HeartbeatTimer(
            Context context,
            ExecutorHolder dispatcher,
            ProjectConfigStore service
    ) {
        this.context = context;
        this.executors = dispatcher;
        this.loggerService = service;
    }

    public void start() {
        if (started) return;

        try {
            // Runs at once and then every 1000 ms. If scheduling throws, for example because the
            // timer or task is null or already cancelled, started stays false and the error is
            // only recorded.
            timer.schedule(timerTask, 0L, 1000L);
            started = true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stop() {
        if (!started) return;

        // A cancelled java.util.Timer or TimerTask cannot be scheduled again, so a fresh timer and
        // task are needed before the next start.
        if (timerTask != null) timerTask.cancel();

        if (timer != null) timer.cancel();

        started = false;
    }
}
