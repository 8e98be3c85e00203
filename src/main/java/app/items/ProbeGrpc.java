/*
 * Groups a probe method descriptor, a stub that passes its channel and call options to BaseStub,
 * and outcome types, with ProbeFailure as the shown ProbeOutcome subtype.
 */
package app.items;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import stub.BaseStub;
import transport.Channel2;

public final class ProbeGrpc {

    public static final class ProbeFailure extends ProbeOutcome {
        public ProbeFailure(String serviceName) {
        }
    }

    public abstract static class ProbeOutcome {
    }

    public static final class ProbeStub
            extends BaseStub<ProbeStub> {

        public ProbeStub(Channel2 channel, CallOptions callOptions, ProbeCallOptions pco) {
            super(channel, callOptions);
        }
    }

    /**
     * Volatile so that a descriptor assigned by one thread is seen by readers in other threads.
     */
    public static volatile MethodDescriptor<OneofMessage, ProbeResponse> probeMethod;
}
