// Stands in for WebRTC's EglBase in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

public interface EglBase {
    /** The EGL context a renderer shares. */
    interface Context {
        long getNativeEglContext();
    }
}
