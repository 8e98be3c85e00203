/*
 * Single Runnable carrying a target and one payload for eight different deferred calls across
 * video sources, EglRenderer, TextureBufferImpl and VideoFileRenderer. Each constructor overload
 * fixes variant from its parameter types, and run switches on it to cast both fields back and call
 * the matching static method. Variant numbers don't follow constructor order, so a new overload
 * needs an unused number and a matching case; reusing one would cast to the wrong types.
 */
package webrtc.bridge;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import org.amazon.chime.webrtc.VideoFrame;
import org.amazon.chime.webrtc.VideoSource;
import org.otwebrtc.EglRenderer;
import org.otwebrtc.TextureBufferImpl;
import org.otwebrtc.VideoFileRenderer;

public final class VideoDispatchTask implements Runnable {
   public final int variant;
   public final Object target;
   /**
    * The frame, Looper, Runnable, latch or monitor that goes with target; only variant tells
    * which.
    */
   public final Object payload;

   /**
    * VideoSource and VideoFrame here are the imported classes; the last overload takes the
    * org.otwebrtc versions.
    */
   public VideoDispatchTask(VideoSource target, VideoFrame payload) {
      variant = 0;
      this.target = target;
      this.payload = payload;
   }
   /**
    * EglRenderer in this and the next two overloads is the imported org.otwebrtc class, not the
    * other package's.
    */
   public VideoDispatchTask(EglRenderer target, Looper payload) {
      variant = 2;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(EglRenderer target, Runnable payload) {
      variant = 3;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(EglRenderer target, CountDownLatch payload) {
      variant = 1;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(TextureBufferImpl target, TextureBufferImpl.RefCountMonitor payload) {
      variant = 4;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(VideoFileRenderer target, CountDownLatch payload) {
      variant = 5;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(VideoFileRenderer target, org.otwebrtc.VideoFrame payload) {
      variant = 6;
      this.target = target;
      this.payload = payload;
   }
   public VideoDispatchTask(org.otwebrtc.VideoSource target, org.otwebrtc.VideoFrame payload) {
      variant = 7;
      this.target = target;
      this.payload = payload;
   }
   @Override
   public final void run() {
      switch (variant) {
         case 0:
            VideoSource.b((VideoSource) target, (VideoFrame) payload);
            return;
         case 1:
            EglRenderer.d((EglRenderer) target, (CountDownLatch) payload);
            return;
         case 2:
            EglRenderer.e((EglRenderer) target, (Looper) payload);
            return;
         case 3:
            EglRenderer.g((EglRenderer) target, (Runnable) payload);
            return;
         case 4:
            TextureBufferImpl.a((TextureBufferImpl) target, (TextureBufferImpl.RefCountMonitor) payload);
            return;
         case 5:
            VideoFileRenderer.a((VideoFileRenderer) target, (CountDownLatch) payload);
            return;
         case 6:
            VideoFileRenderer.b((VideoFileRenderer) target, (org.otwebrtc.VideoFrame) payload);
            return;
         // Variant 7, from the org.otwebrtc VideoSource overload, the only value the constructors
         // set besides 0 to 6.
         default:
            org.otwebrtc.VideoSource.c(
               (org.otwebrtc.VideoSource) target, (org.otwebrtc.VideoFrame) payload);
            return;
      }
   }
}
