/*
 * A single shared instance of the resolver group for InetSocketAddress, adding nothing to the base
 * class.
 */
package net.rallarex;

import java.net.InetSocketAddress;

/**
 * An {@link AddressResolverGroup} for {@link InetSocketAddress}es.
 */
public final class InetSocketAddressResolverGroup extends AddressResolverGroup<InetSocketAddress> {

    public static final InetSocketAddressResolverGroup INSTANCE = new InetSocketAddressResolverGroup();
}
