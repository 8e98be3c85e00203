package vc;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.LongAdder;

/**
 * grpc-core's ReflectionLongAdderCounter under its renamed name (grpc keeps its constructor package-private):
 * a LongCounter kept in a LongAdder. f is why LongAdder could not be had, null when it can.
 */
public final class k2_2 implements LongCounter {
    public static final Throwable f;

    static {
        Throwable failure = null;
        try {
            Class.forName("java.util.concurrent.atomic.LongAdder");
        } catch (Throwable t) {
            failure = t;
        }
        f = failure;
    }

    private final LongAdder adder = new LongAdder();

    @Override
    public void add(long delta) {
        adder.add(delta);
    }

    @Override
    public long value() {
        return adder.sum();
    }
}
