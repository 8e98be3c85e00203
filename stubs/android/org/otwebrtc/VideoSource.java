// Stands in for WebRTC's VideoSource in the org.otwebrtc build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A video source: the frames its processor hands on go to its sinks. */
public class VideoSource {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(VideoSink sink) { sinks.add(sink); }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    /** A processed frame for the track. */
    public static void d(VideoSource source, VideoFrame frame) { for (VideoSink sink : source.sinks) sink.onFrame(frame); }
}
