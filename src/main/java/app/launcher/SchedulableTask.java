/*
 * Base for timed work run through a Handler. start clears the cancelled flag and runs a
 * DeferredAction built from this task at once. stop removes that runnable from the handler and
 * sets cancelled. Subclasses supply execute and getTimestamp.
 */
package app.launcher;

import android.os.Handler;

import app.service.handlers.DeferredAction;

import java.util.Calendar;

public abstract class SchedulableTask {

    public Calendar calendar;
    public boolean cancelled = false;
    public Handler handler;

    public Runnable task;

    {
        // The no-argument Handler binds to the constructing thread's Looper, so instances must be
        // created on a thread that has one.
        handler = new Handler();
        calendar = Calendar.getInstance();
    }

    public void start() {
        cancelled = false;
        this.task = new DeferredAction(this);
        task.run();
    }

    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
        }
        cancelled = true;
    }

    public abstract void execute();

    public abstract long getTimestamp();
}
