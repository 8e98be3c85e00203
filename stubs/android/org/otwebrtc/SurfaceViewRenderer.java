// Stands in for WebRTC's SurfaceViewRenderer in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

import android.content.Context;
import android.view.SurfaceView;

/** A view that renders frames; here it only takes on their size. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;

    public SurfaceViewRenderer(Context context) { super(context); }

    /** A new frame size (run on the UI thread): the view is laid out again. */
    public static void a(SurfaceViewRenderer renderer, int width, int height) {
        renderer.rotatedFrameWidth = width;
        renderer.rotatedFrameHeight = height;
        renderer.requestLayout();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        int w = frame.getRotatedWidth(), h = frame.getRotatedHeight();
        if (w != rotatedFrameWidth || h != rotatedFrameHeight) post(() -> a(this, w, h));
    }
}
