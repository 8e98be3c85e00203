// Stands in for the Chime SDK's native video source adapter (native code that can't load here): it keeps the EGL context it is given.
package com.xodee.client.video;

import android.opengl.EGLContext;

public class VideoSourceAdapter {
    private EGLContext eglContext;

    /** Takes the shared EGL context (on the adapter's thread). */
    public static void b(VideoSourceAdapter adapter, EGLContext context) { adapter.eglContext = context; }

    /** Releases it. */
    public static void a(VideoSourceAdapter adapter) { adapter.eglContext = null; }
}
