// Stands in for WebRTC's VideoSource in the org.amazon.chime.webrtc build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A video source: the frames its processor hands on go to its sinks. */
public class VideoSource {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(VideoSink sink) { sinks.add(sink); }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    /** A processed frame for the track. */
    public static void c(VideoSource source, VideoFrame frame) { for (VideoSink sink : source.sinks) sink.onFrame(frame); }
}
