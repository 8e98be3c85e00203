// Stands in for WebRTC's EncodedImage in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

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
