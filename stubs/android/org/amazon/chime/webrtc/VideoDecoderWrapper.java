// Stands in for WebRTC's VideoDecoderWrapper in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

/** Hands decoded frames to the native decoder; there is none here, so the frame is only counted. */
public class VideoDecoderWrapper {
    public static long framesDecoded;

    public static void a(long nativeDecoder, VideoFrame frame, Integer decodeTimeMs, Integer qp) { framesDecoded++; }
}
