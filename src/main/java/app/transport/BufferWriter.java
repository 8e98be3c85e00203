/*
 * Each method forwards one-to-one to a method of the wrapped j_2. The writer keeps no state
 * besides the buffer, so limits and behaviour after release are those of the buffer.
 */
package app.transport;

import vc.c3_2;
import zc.j_2;

/**
 * A {@link c3_2} that writes into a {@link j_2}.
 */
public class BufferWriter implements c3_2 {

  public final j_2 buffer;

  public BufferWriter(j_2 buffer) {
    this.buffer = buffer;
  }

  @Override
  public int h() {
    return buffer.g1();
  }

  @Override
  public void b(byte b) {
    this.buffer.O1(b);
  }

  @Override
  public void write(byte[] bytes, int srcIndex, int length) {
    this.buffer.V1(bytes, srcIndex, length);
  }

  @Override
  public int a() {
    return buffer.N1();
  }

  @Override
  public void release() {
    this.buffer.release();
  }
}
