/*
 * Defers a call that passes four floats (left, top, width, height) to an EglRenderer, for either
 * renderer class through one Runnable; the constructor used sets variant, and run casts target
 * back to match.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.EglRenderer;

public final class EglRendererRectTask implements Runnable {
   public final int variant;
   public final Object target;
   public final float left;
   public final float top;
   public final float width;
   public final float height;

   public EglRendererRectTask(
      EglRenderer target, float left, float top, float width, float height) {
      variant = 0;
      this.target = target;
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }
   public EglRendererRectTask(
      org.otwebrtc.EglRenderer target, float left, float top, float width, float height) {
      variant = 1;
      this.target = target;
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }
   @Override
   public final void run() {
      switch (variant) {
         case 0:
            EglRenderer.e((EglRenderer) target, left, top, width, height);
            return;
         // Reached only through the org.otwebrtc constructor, which sets variant 1.
         default:
            org.otwebrtc.EglRenderer.b((org.otwebrtc.EglRenderer) target, left, top, width, height);
            return;
      }
   }
}
