// Stands in for WebRTC's VideoDecoder in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

public interface VideoDecoder {
    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }
}
