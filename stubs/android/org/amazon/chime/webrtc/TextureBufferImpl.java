// Stands in for WebRTC's TextureBufferImpl in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

/** A texture frame buffer; with no GL here its I420 form is a blank buffer of its size. */
public class TextureBufferImpl implements VideoFrame.Buffer {
    private final int width, height;
    private final RefCountMonitor refCountMonitor;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, RefCountMonitor refCountMonitor) {
        this.width = width;
        this.height = height;
        this.refCountMonitor = refCountMonitor;
    }

    public interface RefCountMonitor {
        void onRetain(TextureBufferImpl buffer);

        void onRelease(TextureBufferImpl buffer);

        void onDestroy(TextureBufferImpl buffer);
    }

    /** The release callback: tells the monitor the buffer is gone. */
    public static void a(TextureBufferImpl buffer, RefCountMonitor monitor) { monitor.onDestroy(buffer); }

    /** The conversion run on the texture thread. */
    public static VideoFrame.I420Buffer b(TextureBufferImpl buffer) { return JavaI420Buffer.allocate(buffer.width, buffer.height); }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public VideoFrame.I420Buffer toI420() { return b(this); }
    @Override public synchronized void retain() { refCount++; if (refCountMonitor != null) refCountMonitor.onRetain(this); }
    @Override public void release() {
        boolean destroyed;
        synchronized (this) { destroyed = --refCount == 0; }
        if (refCountMonitor != null) refCountMonitor.onRelease(this);
        if (destroyed && refCountMonitor != null) refCountMonitor.onDestroy(this);
    }
}
