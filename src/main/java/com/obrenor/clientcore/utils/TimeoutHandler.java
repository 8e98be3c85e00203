package com.obrenor.clientcore.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs a task once after a delay in milliseconds, unless cancelled first. */
public class TimeoutHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public TimeoutHandler(long timeoutMillis, Runnable task) {
        this.task = task;
        handler.postDelayed(task, timeoutMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
