/*
 * Runnable that calls one of four static methods on a SurfaceTextureHelper, chosen by variant, so
 * the call can be queued to another thread.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.SurfaceTextureHelper;

public final class SurfaceTextureHelperTask implements Runnable {
   public final int variant;
   public final SurfaceTextureHelper helper;
   public SurfaceTextureHelperTask(SurfaceTextureHelper helper, int variant) {
      this.variant = variant;
      this.helper = helper;
   }
   @Override
   public final void run() {
      // Values 0, 1 and 2 each have their own method; 3 and any other value, negatives included,
      // go to c.
      switch (variant) {
         case 0:
            SurfaceTextureHelper.g(helper);
            return;
         case 1:
            SurfaceTextureHelper.d(helper);
            return;
         case 2:
            SurfaceTextureHelper.e(helper);
            return;
         default:
            SurfaceTextureHelper.c(helper);
            return;
      }
   }
}
