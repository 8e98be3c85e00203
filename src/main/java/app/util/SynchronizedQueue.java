package app.util;

public class SynchronizedQueue<T> extends v.f_2 {

    /**
     * Both overrides take this lock, so a() and b() never run at the same time on one queue.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int minSize) {
        super(minSize, 1);
    }

    @Override
    public boolean a(Object o) {
        synchronized (lock) {
            return super.a(o);
        }
    }

    @Override
    public T b() {
        synchronized (lock) {
            return (T) super.b();
        }
    }
}
