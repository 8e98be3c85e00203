/*
 * Provider that builds a new CallConfig on every get; InstanceHolder keeps one shared factory
 * instance.
 */
package app.call.incoming;

import javax.inject.Provider;

public final class CallReceiverFactory implements Provider {

    @Override
    public CallConfig get() {
        return new CallConfig();
    }

    public static final class InstanceHolder {
        public static final CallReceiverFactory INSTANCE = new CallReceiverFactory();
    }
}
