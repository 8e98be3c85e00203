package app.executor;

import vf.a_2;

public final class ExecutorFactory implements a_2 {

    /**
     * Each call builds a new ExecutorHolder with its own thread pools.
     */
    @Override
    public Object get() {
        return new ExecutorHolder();
    }

    public static final class ExecutorFactoryHolder {
        public static final ExecutorFactory INSTANCE = new ExecutorFactory();
    }

}
