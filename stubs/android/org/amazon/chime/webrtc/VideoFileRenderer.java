// Stands in for WebRTC's VideoFileRenderer in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/** Writes the frames it gets to a Y4M file. */
public class VideoFileRenderer implements VideoSink {
    private final FileOutputStream out;
    private final int width, height;
    public int frameCount;

    public VideoFileRenderer(String outputFile, int outputFileWidth, int outputFileHeight, EglBase.Context sharedContext) throws IOException {
        if (outputFileWidth % 2 == 1 || outputFileHeight % 2 == 1) throw new IllegalArgumentException("Does not support uneven width or height");
        width = outputFileWidth;
        height = outputFileHeight;
        out = new FileOutputStream(outputFile);
        out.write(("YUV4MPEG2 C420 W" + width + " H" + height + " Ip F30:1 A1:1\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frame.retain();
        b(this, frame);
    }

    /** Takes the frame's I420 form and writes it. */
    public static void b(VideoFileRenderer renderer, VideoFrame frame) { a(renderer, frame.getBuffer().toI420(), frame); }

    /** Writes one I420 frame and releases it. */
    public static void a(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            renderer.out.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            writePlane(renderer.out, buffer.getDataY(), buffer.getStrideY(), renderer.width, renderer.height);
            writePlane(renderer.out, buffer.getDataU(), buffer.getStrideU(), renderer.width / 2, renderer.height / 2);
            writePlane(renderer.out, buffer.getDataV(), buffer.getStrideV(), renderer.width / 2, renderer.height / 2);
            renderer.frameCount++;
        } catch (IOException e) {
            throw new RuntimeException("Error writing video to disk", e);
        } finally {
            buffer.release();
            frame.release();
        }
    }

    private static void writePlane(FileOutputStream out, ByteBuffer plane, int stride, int w, int h) throws IOException {
        byte[] row = new byte[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * stride + x;
                row[x] = i < plane.limit() ? plane.get(i) : 0;
            }
            out.write(row);
        }
    }

    /** Closes the file (on the file thread). */
    public static void d(VideoFileRenderer renderer) {
        try {
            renderer.out.close();
        } catch (IOException e) {
            throw new RuntimeException("Error closing output file", e);
        }
    }

    /** Releases the renderer, then lets the caller go on. */
    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
        d(renderer);
        latch.countDown();
    }
}
