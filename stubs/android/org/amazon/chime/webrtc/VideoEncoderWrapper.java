// Stands in for WebRTC's VideoEncoderWrapper in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

/** Hands encoded frames to the native encoder; there is none here, so the frame is only counted. */
public class VideoEncoderWrapper {
    public static long framesEncoded;

    public static void a(long nativeEncoder, EncodedImage frame, VideoEncoder.CodecSpecificInfo info) { framesEncoded++; }
}
