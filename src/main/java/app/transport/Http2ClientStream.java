/*
 * Abstract base over a0_2 that also stores a handler context next to the decoder, encoder and
 * settings it passes up. getAuthority always throws UnsupportedOperationException, getAttributes
 * returns Attributes.EMPTY and onAttributes ignores its input.
 */
package app.transport;

import io.grpc.netty.shaded.io.netty.handler.codec.http2.y_2;
import io.grpc.netty.shaded.io.netty.handler.codec.http2.z_2;

public abstract class Http2ClientStream extends io.grpc.netty.shaded.io.netty.handler.codec.http2.a0_2 {
  public final ad.l_2 handlerContext;

  public Http2ClientStream(ad.l_2 handlerContext, y_2 decoder,
                           z_2 encoder, kd.q_2 settings) {
    super(decoder, encoder, settings);
    this.handlerContext = handlerContext;
  }

  public String getAuthority() {
    throw new UnsupportedOperationException();
  }

  public io.grpc.Attributes getAttributes() {
    return io.grpc.Attributes.EMPTY;
  }

  public void onAttributes(io.grpc.Attributes attributes, io.grpc.v_2.c_2 security) {}
}
