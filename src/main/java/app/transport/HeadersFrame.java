/*
 * Queued command carrying headers for a stream, plus whether they end the stream and whether to
 * flush.
 */
package app.transport;

import com.google.common.base.Preconditions;

import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Headers;

/**
 * Headers to send on the stream.
 */
public class HeadersFrame extends CommandQueue.QueuedCommand {
	public final ClientStream.StreamState stream;
	public final Http2Headers headers;
	public final boolean endOfStream;
	public final boolean flush;

	public HeadersFrame(Http2Headers headers, ClientStream.StreamState stream, boolean endOfStream, boolean flush) {
		// A null stream or null headers throws NullPointerException naming the argument; the two
		// flags accept any value.
		this.stream = Preconditions.checkNotNull(stream, "stream");
		this.headers = Preconditions.checkNotNull(headers, "headers");
		this.endOfStream = endOfStream;
		this.flush = flush;
	}
}
