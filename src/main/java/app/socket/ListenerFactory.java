/*
 * Builds a SocketMessageHandler from the second PushHandler and type n; the first is only
 * null-checked, then unused.
 */
package app.socket;

import java.util.Objects;

import com.lanlenex.oscar.network.PushHandler;

public final class ListenerFactory {
    public static SocketMessageHandler create(
            final PushHandler service,
            final PushHandler service2,
            final int n
    ) {
        Objects.requireNonNull(service);
        return new SocketMessageHandler(service2, n);
    }
}
