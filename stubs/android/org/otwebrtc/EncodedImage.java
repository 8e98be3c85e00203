// Stands in for WebRTC's EncodedImage in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

import java.nio.ByteBuffer;

public class EncodedImage {
    public final ByteBuffer buffer;
    public final int encodedWidth;
    public final int encodedHeight;
    public final long captureTimeNs;

    public EncodedImage(ByteBuffer buffer, int encodedWidth, int encodedHeight, long captureTimeNs) {
        this.buffer = buffer;
        this.encodedWidth = encodedWidth;
        this.encodedHeight = encodedHeight;
        this.captureTimeNs = captureTimeNs;
    }
}
