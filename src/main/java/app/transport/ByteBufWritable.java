/*
 * Read-side wrapper that forwards each read, skip and copy to the wrapped j_2, which is checked
 * for null at construction. A wraps the j_2 returned by Z0 in a new ByteBufWritable with its own
 * released flag, so closing one does not mark the other. close releases the buffer at most once.
 */
package app.transport;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import vc.c_2;
import vc.i2_2;
import zc.j_2;

/**
 * A {@link i2_2} view over a {@link j_2}; the buffer is released once on close.
 */
public class ByteBufWritable extends c_2 {
  public boolean released;
  public final j_2 buffer;

  public ByteBufWritable(j_2 buffer) {
    this.buffer = Preconditions.checkNotNull(buffer, "buffer");
  }

  @Override
  public int h() {
    return buffer.g1();
  }

  @Override
  public int readUnsignedByte() {
    return buffer.c1();
  }

  @Override
  public void skipBytes(int length) {
    buffer.E1(length);
  }

  @Override
  public void X0(byte[] dest, int destOffset, int length) {
    buffer.U0(dest, destOffset, length);
  }

  @Override
  public void r0(ByteBuffer dest) {
    buffer.S0(dest);
  }

  @Override
  public void v1(OutputStream dest, int length) {
    try {
      // This override declares no checked exception, so an IOException from R0 has to leave
      // wrapped in a RuntimeException.
      buffer.R0(dest, length);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public i2_2 A(int length) {
    j_2 processedBuffer = buffer.Z0(length);
    return new ByteBufWritable(processedBuffer);
  }

  @Override
  public void close() {
    if (!released) {
      released = true;
      buffer.release();
    }
  }
}
