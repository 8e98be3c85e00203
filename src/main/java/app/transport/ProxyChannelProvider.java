/*
 * Wraps another ChannelProvider. newChannel asks the delegate for an h_2 and wraps it in a
 * ChannelHandlers.ProxyHandler built from the stored remote address, host and authority.
 * getAllocator returns this object's own allocator, not the delegate's, and close passes straight
 * to the delegate.
 */
package app.transport;

import io.grpc.netty.shaded.io.netty.channel.h_2;
import io.grpc.netty.shaded.io.netty.util.a_2;

import java.net.SocketAddress;

public class ProxyChannelProvider implements ChannelProvider {

	public final ChannelProvider delegate;
	public final SocketAddress remoteAddress;
	public final String host;
	public final String authority;
	public final a_2 allocator;

	public ProxyChannelProvider(ChannelProvider delegate, SocketAddress remoteAddress, String host, String authority, a_2 allocator) {
		this.delegate = delegate;
		this.remoteAddress = remoteAddress;
		this.host = host;
		this.authority = authority;
		this.allocator = allocator;
	}

	@Override
	public h_2 newChannel(Http2ClientStream stream) {
		h_2 channel = this.delegate.newChannel(stream);
		return new ChannelHandlers.ProxyHandler(this.remoteAddress, this.host, this.authority, channel);
	}

	@Override
	public a_2 getAllocator() {
		return this.allocator;
	}

	@Override
	public void close() {
		this.delegate.close();
	}
}
