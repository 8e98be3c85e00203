// Stands in for WebRTC's VideoEncoderWrapper in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

/** Hands encoded frames to the native encoder; there is none here, so the frame is only counted. */
public class VideoEncoderWrapper {
    public static long framesEncoded;

    public static void b(long nativeEncoder, EncodedImage frame, VideoEncoder.CodecSpecificInfo info) { framesEncoded++; }
}
