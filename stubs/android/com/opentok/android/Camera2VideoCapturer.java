// Stands in for the OpenTok SDK's camera capturer (the SDK is not served on Central): a camera device that captures nothing here.
package com.opentok.android;

public class Camera2VideoCapturer extends BaseVideoCapturer {
    public enum CameraState { CLOSED, CLOSING, SETUP, OPEN, CAPTURE, ERROR }

    CameraState state = CameraState.CLOSED;
    boolean frontFacing = true;

    /** Moves the capturer to a camera state (the SDK's camera callbacks do this). */
    public static void a(Camera2VideoCapturer capturer, CameraState state) { capturer.state = state; }

    @Override public void init() { if (state == CameraState.CLOSED) state = CameraState.SETUP; }

    @Override public int startCapture() { state = CameraState.CAPTURE; return 0; }

    @Override public int stopCapture() { state = CameraState.OPEN; return 0; }

    @Override public void destroy() { state = CameraState.CLOSED; }

    @Override public boolean isCaptureStarted() { return state == CameraState.CAPTURE; }

    @Override public CaptureSettings getCaptureSettings() {
        CaptureSettings s = new CaptureSettings();
        s.width = 640; s.height = 480; s.fps = 30; s.format = 1;
        return s;
    }

    @Override public void onPause() { }

    @Override public void onResume() { }

    public void cycleCamera() { frontFacing = !frontFacing; }
}
