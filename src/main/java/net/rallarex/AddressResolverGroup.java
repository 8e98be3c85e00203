/*
 * Keeps per-executor resolvers and stored futures in two identity maps keyed by d_2. close()
 * copies both maps into arrays and clears them while holding the resolvers map's lock. Outside the
 * lock it passes each stored k_2 value to its key's x().e(...), then closes each resolver. A
 * resolver whose close throws is logged and skipped, so the remaining resolvers are still closed.
 */
package net.rallarex;

import io.grpc.netty.shaded.io.netty.util.concurrent.j_2;
import io.grpc.netty.shaded.io.netty.util.concurrent.k_2;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.IdentityHashMap;
import java.util.Map;

import sd.d_2;

/**
 * Holds {@link AddressResolver}s per executor and closes them together.
 */
public abstract class AddressResolverGroup<T extends SocketAddress> implements Closeable {

    public static final ud.a_2 logger = n.c_2.b(AddressResolverGroup.class.getName());

    /**
     * Keys are compared by reference, so two distinct d_2 objects that are equal still get
     * separate entries.
     */
    public final Map<d_2, AddressResolver<T>> resolvers = new IdentityHashMap<d_2, AddressResolver<T>>();
    public final Map<d_2, k_2<j_2<Object>>> resolverFutures =
            new IdentityHashMap<d_2, k_2<j_2<Object>>>();

    /**
     * Closes all {@link AddressResolver}s held by this group.
     */
    @Override
    public void close() {
        final AddressResolver<T>[] resolvers;
        final Map.Entry<d_2, k_2<j_2<Object>>>[] resolverFutures;
        // Both maps are guarded by the monitor of the resolvers map, so any code that adds entries
        // must lock the same object.
        synchronized (this.resolvers) {
            resolvers = this.resolvers.values().toArray(new AddressResolver[0]);
            this.resolvers.clear();

            resolverFutures = this.resolverFutures.entrySet().toArray(new Map.Entry[0]);
            this.resolverFutures.clear();
        }
        for (Map.Entry<d_2, k_2<j_2<Object>>> e: resolverFutures) {
            final d_2 executor = e.getKey();
            executor.x().e(e.getValue());
        }

        for (AddressResolver<T> r: resolvers) {
            // Catching Throwable keeps one failed close from stopping the rest of the loop.
            try {
                r.close();
            } catch (Throwable t) {
                logger.m("Failed to close a resolver:", t);
            }
        }
    }
}
