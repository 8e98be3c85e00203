// Stands in for WebRTC's VideoSink in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
