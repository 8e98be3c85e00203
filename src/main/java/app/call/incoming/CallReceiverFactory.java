package app.call.incoming;

import vf.a_2;

/**
 * Each get() builds a new CallConfig; nothing is cached.
 */
public final class CallReceiverFactory implements a_2 {

    @Override
    public CallConfig get() {
        return new CallConfig();
    }

    public static final class InstanceHolder {
        public static final CallReceiverFactory INSTANCE = new CallReceiverFactory();
    }
}
