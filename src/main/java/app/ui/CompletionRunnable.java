package app.ui;

/**
 * Runs the caller's completion step (if any) when an action has finished, whatever its outcome.
 */
public final class CompletionRunnable implements Runnable {
    public final Runnable callback;
    public final int kind;

    public CompletionRunnable(Runnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
