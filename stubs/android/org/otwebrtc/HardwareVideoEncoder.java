// Stands in for WebRTC's HardwareVideoEncoder in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

/** The MediaCodec encoder; with no codec here it keeps only its settings. */
public class HardwareVideoEncoder {
    public int targetBitrateBps;

    /** Sets the target bitrate (run on the encoder's thread). */
    public static void a(HardwareVideoEncoder encoder, int bitrateBps) { encoder.targetBitrateBps = bitrateBps; }
}
