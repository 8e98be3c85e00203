/*
 * Single-method callback that receives one frame at a time.
 */
package app.telemetry;

public interface FrameCallback {
    void onFrame(Frame frame);
}
