package ui;

/**
 * A task posted on a Handler: runs the wrapped runnable (kind 0, the only kind posted).
 */
public final class DelayedTask implements Runnable {
    public final Runnable task;
    public final int kind;

    public DelayedTask(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
