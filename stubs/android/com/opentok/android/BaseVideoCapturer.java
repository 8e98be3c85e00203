// Stands in for the OpenTok SDK's BaseVideoCapturer (the SDK is not served on Central): a capturer hands frames to its publisher.
package com.opentok.android;

public abstract class BaseVideoCapturer {
    public static final int ARGB = 2;

    /** Frames handed on so far; the stand-in renderer shows none of them. */
    protected long framesProvided;

    public static class CaptureSettings {
        public int width;
        public int height;
        public int fps;
        public int format;
        public int expectedDelay;
    }

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract void destroy();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    public void provideIntArrayFrame(int[] data, int format, int width, int height, int rotation, boolean mirrorX) { framesProvided++; }

    public void provideByteArrayFrame(byte[] data, int format, int width, int height, int rotation, boolean mirrorX) { framesProvided++; }
}
