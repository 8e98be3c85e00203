// Stands in for WebRTC's VideoDecoder in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

public interface VideoDecoder {
    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }
}
