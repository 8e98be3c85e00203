/*
 * Executor that either posts each task to a Handler on the main looper or starts a new thread per
 * task from a supplied ThreadFactory. The constructor used fixes mode, and mHandler holds the
 * object that matches it.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public class HandlerExecutor implements Executor {

    // 0: post to the main looper's Handler; otherwise start a thread from the ThreadFactory.
    public final int mode;

    /**
     * Holds a Handler when mode is 0 and a ThreadFactory when mode is 1; execute casts it by mode,
     * so the two must stay in step.
     */
    public Object mHandler;

    public HandlerExecutor() {
        mode = 0;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((Handler) mHandler).post(command);
                return;
            default:
                ((ThreadFactory) mHandler).newThread(command).start();
                return;
        }
    }

    public HandlerExecutor(ThreadFactory threadFactory) {
        mode = 1;
        mHandler = threadFactory;
    }

}
