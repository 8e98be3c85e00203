// Stands in for WebRTC's Camera2Session in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

/** A Camera2 capture session; here the camera is a device stand-in. */
public class Camera2Session {
    /** The capture session's callback, which counts the frames it is given. */
    public static class CaptureSessionCallback {
        public long framesCaptured;

        public static void a(CaptureSessionCallback callback, VideoFrame frame) { callback.framesCaptured++; }
    }
}
