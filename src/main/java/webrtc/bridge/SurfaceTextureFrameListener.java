/*
 * Frame-available listener that forwards each SurfaceTexture callback, with the texture, to a
 * static method on the SurfaceTextureHelper it was built with. Either helper class is accepted;
 * the constructor used sets variant 0 or 1, and onFrameAvailable casts helper back to the matching
 * type.
 */
package webrtc.bridge;

import android.graphics.SurfaceTexture;

import org.amazon.chime.webrtc.SurfaceTextureHelper;

public final class SurfaceTextureFrameListener implements SurfaceTexture.OnFrameAvailableListener {
   public final int variant;
   public final Object helper;
   public SurfaceTextureFrameListener(SurfaceTextureHelper helper) {
      variant = 0;
      this.helper = helper;
   }
   public SurfaceTextureFrameListener(org.otwebrtc.SurfaceTextureHelper helper) {
      variant = 1;
      this.helper = helper;
   }
   @Override
   public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
      switch (variant) {
         case 0:
            SurfaceTextureHelper.b((SurfaceTextureHelper) helper, surfaceTexture);
            return;
         default:
            org.otwebrtc.SurfaceTextureHelper.d(
               (org.otwebrtc.SurfaceTextureHelper) helper, surfaceTexture);
            return;
      }
   }
}
