package app.socket;

/**
 * Runnable which does nothing
 * Note that as the runnable has no state, the same
 * instance can be reused.
 */
public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // Does nothing
    }
}
