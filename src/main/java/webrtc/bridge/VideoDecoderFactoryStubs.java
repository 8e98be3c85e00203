/*
 * Static forms of three video decoder factory calls.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.CalledByNative;
import org.amazon.chime.webrtc.VideoCodecInfo;
import org.amazon.chime.webrtc.VideoDecoder;
import org.amazon.chime.webrtc.VideoDecoderFactory;

public final class VideoDecoderFactoryStubs {
   @Deprecated
   public static VideoDecoder createDecoderByName(
      VideoDecoderFactory thiz, String name) {
      // Throws at once; name is never read.
      throw new UnsupportedOperationException(
         "Deprecated and not implemented.");
   }

   @CalledByNative
   public static VideoDecoder createDecoder(VideoDecoderFactory thiz,
      VideoCodecInfo codecInfo) {
      // Looks up by codec name through the factory's String overload; a null codecInfo throws
      // NullPointerException here.
      return thiz.createDecoder(codecInfo.getName());
   }

   @CalledByNative
   public static VideoCodecInfo[] getSupportedCodecs(VideoDecoderFactory thiz) {
      // Always an empty array, so no codec is reported as supported.
      return new VideoCodecInfo[0];
   }
}
