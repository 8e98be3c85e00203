// Stands in for the Chime SDK's I420 frame buffer (native code that can't load here): a counted reference.
package com.xodee.client.video;

public class VideoFrameI420Buffer {
    private int refCount = 1;

    public synchronized void retain() { refCount++; }

    public synchronized void release() { refCount--; }
}
