// Stands in for WebRTC's EglBase in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

public interface EglBase {
    /** The EGL context a renderer shares. */
    interface Context {
        long getNativeEglContext();
    }
}
