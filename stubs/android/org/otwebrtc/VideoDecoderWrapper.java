// Stands in for WebRTC's VideoDecoderWrapper in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

/** Hands decoded frames to the native decoder; there is none here, so the frame is only counted. */
public class VideoDecoderWrapper {
    public static long framesDecoded;

    public static void b(long nativeDecoder, VideoFrame frame, Integer decodeTimeMs, Integer qp) { framesDecoded++; }
}
