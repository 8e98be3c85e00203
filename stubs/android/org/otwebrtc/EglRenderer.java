// Stands in for WebRTC's EglRenderer in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The GL renderer of a video view; with no GL here it draws nothing and keeps its frame listeners. */
public class EglRenderer implements VideoSink {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    protected final String name;
    final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    EglBase.Context sharedContext;
    int[] configAttributes;
    long framesReceived;

    public EglRenderer(String name) { this.name = name; }

    public void addFrameListener(FrameListener listener) { frameListeners.add(listener); }

    @Override
    public void onFrame(VideoFrame frame) { framesReceived++; }

    /** Set up on the render thread with the shared context. */
    public static void a(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
        renderer.sharedContext = sharedContext;
        renderer.configAttributes = configAttributes;
    }

    /** Removes a frame listener on the render thread, then lets the caller go on. */
    public static void c(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        renderer.frameListeners.remove(listener);
        latch.countDown();
    }

    /** Clears the image: nothing is drawn here. */
    public static void f(EglRenderer renderer) {
    }
}
