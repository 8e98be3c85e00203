// Stands in for WebRTC's VideoSink in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
