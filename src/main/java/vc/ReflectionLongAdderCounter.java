package vc;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.LongAdder;

/**
 * grpc-core's ReflectionLongAdderCounter, written again here (grpc keeps its constructor and isAvailable() package-private):
 * a LongCounter kept in a LongAdder. initializationException is why LongAdder could not be had, null when it can.
 */
public final class ReflectionLongAdderCounter implements LongCounter {
    public static final Throwable initializationException;

    static {
        Throwable failure = null;
        try {
            Class.forName("java.util.concurrent.atomic.LongAdder");
        } catch (Throwable t) {
            failure = t;
        }
        initializationException = failure;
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
