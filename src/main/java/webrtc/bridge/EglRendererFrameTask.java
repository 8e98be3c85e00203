/*
 * Captures the arguments of a frame-listener call so it can run later on another thread, for
 * either of two EglRenderer classes. Each constructor fixes the variant that matches its parameter
 * types, and run casts the Object fields back to those types before calling. scale and
 * applyFpsReduction pass through unchanged.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.EglRenderer;
import org.amazon.chime.webrtc.RendererCommon;

public final class EglRendererFrameTask implements Runnable {
   public final int variant;
   /**
    * Held as Object, like drawer and listener, so one class can carry either package's types;
    * their real type is tied to variant.
    */
   public final Object target;
   public final Object drawer;
   public final Object listener;
   public final float scale;
   public final boolean applyFpsReduction;

   public EglRendererFrameTask(EglRenderer target, RendererCommon.GlDrawer drawer,
      EglRenderer.FrameListener listener, float scale, boolean applyFpsReduction) {
      variant = 0;
      this.target = target;
      this.drawer = drawer;
      this.listener = listener;
      this.scale = scale;
      this.applyFpsReduction = applyFpsReduction;
   }
   public EglRendererFrameTask(org.otwebrtc.EglRenderer target, org.otwebrtc.RendererCommon.GlDrawer drawer,
      org.otwebrtc.EglRenderer.FrameListener listener, float scale, boolean applyFpsReduction) {
      variant = 1;
      this.target = target;
      this.drawer = drawer;
      this.listener = listener;
      this.scale = scale;
      this.applyFpsReduction = applyFpsReduction;
   }
   @Override
   public final void run() {
      switch (variant) {
         case 0:
            EglRenderer.d((EglRenderer) target, (RendererCommon.GlDrawer) drawer,
               (EglRenderer.FrameListener) listener, scale, applyFpsReduction);
            return;
         // Reached by the org.otwebrtc constructor, which sets variant 1; the casts hold only
         // because that constructor stored matching types.
         default:
            org.otwebrtc.EglRenderer.h((org.otwebrtc.EglRenderer) target, (org.otwebrtc.RendererCommon.GlDrawer) drawer,
               (org.otwebrtc.EglRenderer.FrameListener) listener, scale, applyFpsReduction);
            return;
      }
   }
}
