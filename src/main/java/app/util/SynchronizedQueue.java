package app.util;

/** androidx.core.util.Pools' pool with both operations synchronized (release and acquire). */
public class SynchronizedQueue<T> extends androidx.core.util.Pools.SimplePool<T> {

    /**
     * Both overrides take this lock, so release() and acquire() never run at the same time on one queue.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int minSize) {
        super(minSize);
    }

    @Override
    public boolean release(T o) {
        synchronized (lock) {
            return super.release(o);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
