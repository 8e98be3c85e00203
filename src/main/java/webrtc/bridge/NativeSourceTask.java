/*
 * Runnable that passes a native handle to a static method of one of two MediaSource classes when
 * run: 0 picks the imported class, any other value the org.otwebrtc one.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.MediaSource;

public final class NativeSourceTask implements Runnable {
   public final int variant;
   public final long nativeHandle;
   public NativeSourceTask(long nativeHandle, int variant) {
      this.variant = variant;
      this.nativeHandle = nativeHandle;
   }
   @Override
   public final void run() {
      switch (variant) {
         case 0:
            MediaSource.a(nativeHandle);
            return;
         default:
            org.otwebrtc.MediaSource.b(nativeHandle);
            return;
      }
   }
}
