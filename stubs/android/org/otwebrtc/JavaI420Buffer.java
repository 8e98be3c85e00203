// Stands in for WebRTC's JavaI420Buffer in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

import java.nio.ByteBuffer;

/** An I420 buffer in Java memory, freed when its last reference is released. */
public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width, height;
    private final ByteBuffer y, u, v;
    private int refCount = 1;

    private JavaI420Buffer(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    public static JavaI420Buffer allocate(int width, int height) {
        int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
        return new JavaI420Buffer(width, height, ByteBuffer.allocateDirect(width * height), ByteBuffer.allocateDirect(chromaWidth * chromaHeight), ByteBuffer.allocateDirect(chromaWidth * chromaHeight));
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public ByteBuffer getDataY() { return y.slice(); }
    @Override public ByteBuffer getDataU() { return u.slice(); }
    @Override public ByteBuffer getDataV() { return v.slice(); }
    @Override public int getStrideY() { return width; }
    @Override public int getStrideU() { return (width + 1) / 2; }
    @Override public int getStrideV() { return (width + 1) / 2; }
    @Override public VideoFrame.I420Buffer toI420() { retain(); return this; }
    @Override public synchronized void retain() { refCount++; }
    @Override public synchronized void release() { refCount--; }
}
