/*
 * Shared Ack singleton whose call stringifies the first argument and discards it; an empty call
 * throws.
 */
package app.socket;

import io.socket.client.Ack;

public final class LoggingCallback implements Ack {
    public static final LoggingCallback INSTANCE;

    static {
        INSTANCE = new LoggingCallback();
    }

    @Override
    public void call(final Object... array) {
        array[0].toString();
    }
}
