// Stands in for WebRTC's Camera1Session in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

/** A Camera1 capture session; here the camera is a device stand-in that counts the frames it is given. */
public class Camera1Session {
    public long framesCaptured;

    /** A frame from the session's surface texture. */
    public static void a(Camera1Session session, VideoFrame frame) { session.framesCaptured++; }
}
