/*
 * Static forms of CameraVideoCapturer's two media-recording calls; each throws
 * UnsupportedOperationException before reading any argument, so the result handler is never
 * invoked.
 */
package webrtc.bridge;

import android.media.MediaRecorder;

import org.amazon.chime.webrtc.CameraVideoCapturer;

public final class CameraRecorderStubs {
   @Deprecated
   public static void startMediaRecording(
      CameraVideoCapturer thiz, MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
      throw new UnsupportedOperationException("Deprecated and not implemented.");
   }
   @Deprecated
   public static void stopMediaRecording(
      CameraVideoCapturer thiz, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
      throw new UnsupportedOperationException("Deprecated and not implemented.");
   }
}
