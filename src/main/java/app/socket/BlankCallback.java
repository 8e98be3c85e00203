/*
 * Shared Ack singleton whose call ignores every argument, so any acknowledgement passed to it is
 * dropped.
 */
package app.socket;

import io.socket.client.Ack;

public final class BlankCallback implements Ack {
    public static final BlankCallback INSTANCE;

    static {
        INSTANCE = new BlankCallback();
    }

    @Override
    public void call(final Object... array) {
        // The acknowledgement is ignored.
    }
}
