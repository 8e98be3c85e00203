/*
 * Measures a request's round-trip time: when the response arrives it ignores the body and passes
 * the milliseconds elapsed since startTime to the result callback.
 */
package app.call;

import app.executor.ExecutorHolder;

public final class LatencyCallback implements io.reactivex.functions.Consumer {
    public final ExecutorHolder.ResultCallback callback;
    public final long startTime;

    public LatencyCallback(ExecutorHolder.ResultCallback callback, long startTime) {
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object response) {
        this.callback.onResult(System.currentTimeMillis() - this.startTime);
    }
}
