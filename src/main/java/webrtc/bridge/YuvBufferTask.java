/*
 * Runnable that passes a ByteBuffer to one of four static methods chosen by variant: 0 the
 * imported JavaI420Buffer, 1 the imported YuvConverter, 2 the org.otwebrtc JavaI420Buffer, and any
 * other value the org.otwebrtc YuvConverter.
 */
package webrtc.bridge;

import java.nio.ByteBuffer;

import org.amazon.chime.webrtc.JavaI420Buffer;
import org.amazon.chime.webrtc.YuvConverter;

public final class YuvBufferTask implements Runnable {
   public final int variant;
   public final ByteBuffer buffer;
   public YuvBufferTask(ByteBuffer buffer, int variant) {
      this.variant = variant;
      this.buffer = buffer;
   }
   @Override
   public final void run() {
      switch (variant) {
         case 0:
            JavaI420Buffer.a(buffer);
            return;
         case 1:
            YuvConverter.a(buffer);
            return;
         case 2:
            org.otwebrtc.JavaI420Buffer.b(buffer);
            return;
         default:
            org.otwebrtc.YuvConverter.b(buffer);
            return;
      }
   }
}
