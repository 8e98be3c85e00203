/*
 * Wraps one camera frame's bytes and a Camera1Session$2 in a Runnable so the frame can be handled
 * on another thread; variant chooses which of two static entry points receives the pair.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.Camera1Session$2;

public final class Camera1CallbackTask implements Runnable {
   public final int variant;
   public final Camera1Session$2 session;
   public final byte[] frameData;

   public Camera1CallbackTask(Camera1Session$2 session, byte[] frameData, int variant) {
      this.variant = variant;
      this.session = session;
      this.frameData = frameData;
   }
   @Override
   public final void run() {
      // Only 0 goes to a; every other value, negatives included, goes to b.
      switch (variant) {
         case 0:
            Camera1Session$2.a(session, frameData);
            return;
         default:
            Camera1Session$2.b(session, frameData);
            return;
      }
   }
}
