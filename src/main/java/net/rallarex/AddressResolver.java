package net.rallarex;

import java.io.Closeable;
import java.net.SocketAddress;

/**
 * Its close() declares no checked IOException, unlike Closeable's.
 */
public interface AddressResolver<T extends SocketAddress> extends Closeable {

    /**
     * Releases all resources acquired by this {@link AddressResolver}.
     */
    @Override
    void close();
}
