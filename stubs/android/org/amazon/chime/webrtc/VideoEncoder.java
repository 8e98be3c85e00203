// Stands in for WebRTC's VideoEncoder in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

public interface VideoEncoder {
    class CodecSpecificInfo {
    }

    interface Callback {
        void onEncodedFrame(EncodedImage frame, CodecSpecificInfo info);
    }
}
