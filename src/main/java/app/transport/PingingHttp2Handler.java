/*
 * Abstract HTTP/2 handler that sends a single update, computed from the connection's stream
 * counts, once it has a context and an active channel. Both x and l call sendPendingPing after the
 * superclass call, and the pingSent flag limits the send to once however often they run. It also
 * keeps a PingLimiter in a PingState, with NoopPingLimiter as the default when none is given.
 */
package app.transport;

import com.google.common.base.Preconditions;

import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Exception;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.e_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.k0_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.n0_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.v_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.y_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.z_2;

import kd.q_2;

public abstract class PingingHttp2Handler extends Http2ClientStream {
	public boolean pingSent = false;
	public final PingState pingState;
	public final int maxConcurrentStreams;
	public boolean flushEnabled;
	public ad.e_2 context;

	public PingingHttp2Handler(ad.l_2 handlerContext, y_2 decoder, z_2 encoder, q_2 settings, boolean flushEnabled, PingLimiter pingLimiter) {
		super(null, decoder, encoder, settings);
		this.y = -1;
		// -1 when the settings hold no value for i(), otherwise that value.
		this.maxConcurrentStreams = settings.i() == null ? -1 : settings.i().intValue();
		this.flushEnabled = flushEnabled;
		if (pingLimiter == null) {
			pingLimiter = new NoopPingLimiter();
		}

		this.pingState = new PingState(pingLimiter);
	}

	// Sends the window update once, when the channel is active.
	public final void sendPendingPing() throws Http2Exception {
		if (!this.pingSent && this.context.b().isActive()) {
			n0_2 pingData = z().d();
			k0_2 streamMap = (k0_2) ((e_2.c_2) z().g()).f;
			int numActiveStreams = streamMap.j(pingData);
			// E.g. a limit of 100 with 3 active streams gives 97; with maxConcurrentStreams at -1
			// and no active streams it gives -1.
			int streamsLeft = this.maxConcurrentStreams - numActiveStreams;
			s.i().k(pingData, streamsLeft);
			this.pingSent = true;
			this.context.flush();
		}

	}

	@Override
	public final void j(ad.e_2 ctx, Throwable cause) throws Exception {
		// When v_2.a returns null for the cause, the handler passes it to c with false; otherwise
		// the superclass handles it.
		if (v_2.a(cause) == null) {
			this.c(ctx, false, cause);
		} else {
			super.j(ctx, cause);
		}
	}

	@Override
	public void l(ad.e_2 ctx) throws Exception {
		super.l(ctx);
		this.sendPendingPing();
	}

	@Override
	public void x(ad.e_2 ctx) throws Exception {
		// Stored before super.x so that sendPendingPing, which reads context, can use it.
		this.context = ctx;
		super.x(ctx);
		this.sendPendingPing();
	}

	public static final class NoopPingLimiter implements PingLimiter {
		@Override
		public boolean allowPing() {
			return true;
		}
	}

	/**
	 * Only limiter is set here; the flag, counters, timestamp and ratio start at their zero
	 * defaults.
	 */
	public final class PingState {
		public final PingLimiter limiter;
		public boolean ackPending;
		public int pingsSent;
		public int pingsAcked;
		public long lastPingNanos;
		public int dataBytes;
		public float ratio;

		public PingState(PingLimiter pingLimiter) {
			Preconditions.checkNotNull(pingLimiter, "pingLimiter");
			this.limiter = pingLimiter;
		}
	}

	public interface PingLimiter {
		boolean allowPing();
	}

}
