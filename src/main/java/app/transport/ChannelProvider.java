/*
 * Contract for making an h_2 for an Http2ClientStream, exposing an a_2 allocator and closing.
 */
package app.transport;

import io.grpc.netty.shaded.io.netty.channel.h_2;
import io.grpc.netty.shaded.io.netty.util.a_2;

public interface ChannelProvider {

	h_2 newChannel(Http2ClientStream stream);

	a_2 getAllocator();

	void close();

	interface ChannelInfo {
		int getId();

		ChannelProvider wrap();
	}
}
