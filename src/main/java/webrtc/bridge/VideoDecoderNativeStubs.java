/*
 * Fixed answers for two decoder queries: any decoder passed reports ready, and its native context
 * is 0.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.CalledByNative;
import org.amazon.chime.webrtc.VideoDecoder;

public final class VideoDecoderNativeStubs {
   public static boolean isReady(VideoDecoder thiz) {
      return true;
   }

   @CalledByNative
   public static long getNativeContext(VideoDecoder thiz) {
      return 0L;
   }
}
