/*
 * Fixed answers for three encoder queries called from native code: for any encoder passed, native
 * context is 0, native handles are reported as supported, and the resolution bitrate limits are an
 * empty array.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.CalledByNative;
import org.amazon.chime.webrtc.VideoEncoder;

public final class VideoEncoderNativeStubs {
   @CalledByNative
   public static long getEncoderNativeContext(VideoEncoder thiz) {
      return 0L;
   }

   @CalledByNative
   public static boolean supportsNativeHandle(VideoEncoder thiz) {
      return true;
   }

   @CalledByNative
   public static VideoEncoder.ResolutionBitrateLimits[] getResolutionBitrateLimits(VideoEncoder thiz) {
      return new VideoEncoder.ResolutionBitrateLimits[0];
   }
}
