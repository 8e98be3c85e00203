/*
 * Adapter that runs one Runnable when either callback interface fires; the delivered value is only
 * cast, and the constructor's int is not stored.
 */
package app.assistant2;

import app.core.event.Event;
import app.executor.ExecutorHolder;
import app.support.ValueCallback;

public final class RunnableCallback implements ValueCallback, ExecutorHolder.ResultCallback {
    public final Runnable action;

    public RunnableCallback(Runnable runnable, int i) {
        this.action = runnable;
    }

    @Override
    public void onResult(Object obj) {
        Runnable runnable = this.action;
        // A non-String value throws here before the action runs.
        String str = (String) obj;
        runnable.run();
    }

    @Override
    public void invoke(Object obj) {
        Runnable runnable = this.action;
        Event event2 = (Event) obj;
        runnable.run();
    }
}
