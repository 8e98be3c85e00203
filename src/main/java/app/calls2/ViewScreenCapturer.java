package app.calls2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.opentok.android.BaseVideoCapturer;

/**
 * Video capturer that loads frames from a rendered {@link View}. Used for screen sharing.
 */
public class ViewScreenCapturer extends BaseVideoCapturer {

    // View to transmit over the video.
    public View view;

    // Flag that reflects the capture state of the video.
    public boolean started = false;

    // Free helping variables that will store the size of the last captured frame.
    public int frameWidth = 0;
    public int frameHeight = 0;

    // The int[] object which will handle what goes over the wire.
    public int[] pixels;

    // FPS at which the frames will be sent.
    public int fps = 15;

    // Transient variables that help in pushing images to the video.
    public Handler handler = new Handler();
    /**
     * Each run posts the next one only while started, so clearing started ends the loop even if a
     * run is already queued.
     */
    public Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (started) {
                int width = view.getWidth();
                int height = view.getHeight();

                // Prepare the helping bitmap that will perform the captures, extracting the pixels after a
                // frame is captured on it.
                if (pixels == null || frameWidth != width || frameHeight != height) {
                    frameWidth = width;
                    frameHeight = height;

                    // Deallocate the bitmap, in case other different-sized frame was captured previously...
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }

                    // ... then initialize all the objects to deal with new size.
                    bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                    // One int per pixel, e.g. 720x1280 needs 921,600 ints.
                    pixels = new int[frameWidth * frameHeight];
                }

                // Save the current state of the canvas to perform the captures, then restore it.
                canvas.saveLayer(0, 0, width, height, null);
                // Shifts by the scroll offset so the visible scrolled part lands at the bitmap
                // origin.
                canvas.translate(-view.getScrollX(), -view.getScrollY());
                view.draw(canvas);
                // Stride equals frameWidth, so rows are packed with no padding.
                bitmap.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);
                // Format 2: ARGB pixels
                provideIntArrayFrame(pixels, 2, frameWidth, frameHeight, 0, false);
                // Restored only after the frame is handed over, pairing with saveLayer.
                canvas.restore();

                // Schedule the next frame.
                handler.postDelayed(frameTask, (1000 / fps));
            }
        }
    };
    public Bitmap bitmap;
    public Canvas canvas;

    public ViewScreenCapturer(Context context, View targetView) {
        super();
        view = targetView;
    }

    @Override
    public void init() {
    }

    @Override
    public void onPause() {
        return;
    }

    @Override
    public void onResume() {
        return;
    }

    @Override
    public void destroy() {
        return;
    }

    /**
     * Reports the last frame's size, which is 0x0 before the first capture.
     */
    @Override
    public CaptureSettings getCaptureSettings() {
        CaptureSettings settings = new CaptureSettings();
        settings.fps = fps;
        settings.width = frameWidth;
        settings.height = frameHeight;
        settings.format = 2;
        return settings;
    }

    @Override
    public boolean isCaptureStarted() {
        return started;
    }

    @Override
    public int startCapture() {
        started = true;
        // The first frame comes one interval after start, not at once.
        handler.postDelayed(frameTask, (1000 / fps));
        return 0;
    }

    @Override
    public int stopCapture() {
        started = false;
        // Drops a pending frame so stopping takes effect without waiting for it.
        handler.removeCallbacks(frameTask);
        return 0;
    }

}
