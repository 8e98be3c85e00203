/*
 * Subclasses implement the other Http2Headers methods. The three overridden here throw
 * UnsupportedOperationException on every call, so a for-each loop over such headers fails at once.
 */
package app.transport;

import io.grpc.netty.shaded.io.netty.handler.codec.http2.Http2Headers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base {@link Http2Headers} whose adding, multi-value lookup and iteration are unsupported.
 */
public abstract class Http2HeadersBase implements Http2Headers {

  @Override
  public Http2Headers y1(CharSequence name, CharSequence value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<CharSequence> W(CharSequence name) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Iterator<Map.Entry<CharSequence, CharSequence>> iterator() {
    throw new UnsupportedOperationException();
  }
}
