// Stands in for WebRTC's SurfaceTextureHelper in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

/** The helper that owns a camera's surface texture; here it keeps the size and rotation set for its frames. */
public class SurfaceTextureHelper {
    private final String threadName;
    public int textureWidth;
    public int textureHeight;
    public int frameRotation;

    private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(threadName); }

    /** Sets the texture size (run on the helper's thread). */
    public static void a(SurfaceTextureHelper helper, int width, int height) {
        helper.textureWidth = width;
        helper.textureHeight = height;
    }

    /** Sets the rotation of the frames (run on the helper's thread). */
    public static void f(SurfaceTextureHelper helper, int rotation) { helper.frameRotation = rotation; }
}
