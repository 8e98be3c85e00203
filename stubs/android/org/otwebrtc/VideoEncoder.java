// Stands in for WebRTC's VideoEncoder in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

public interface VideoEncoder {
    class CodecSpecificInfo {
    }

    interface Callback {
        void onEncodedFrame(EncodedImage frame, CodecSpecificInfo info);
    }
}
