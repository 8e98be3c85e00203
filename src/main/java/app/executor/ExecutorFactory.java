/*
 * Provider whose get builds a new ExecutorHolder on each call; ExecutorFactoryHolder keeps one
 * shared factory.
 */
package app.executor;

import javax.inject.Provider;

public final class ExecutorFactory implements Provider {

    @Override
    public Object get() {
        return new ExecutorHolder();
    }

    public static final class ExecutorFactoryHolder {
        public static final ExecutorFactory INSTANCE = new ExecutorFactory();
    }

}
