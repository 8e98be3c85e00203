// Stands in for the OpenTok SDK's PublisherKit (the SDK is not served on Central): a publisher whose stream the
// session reports; its view is a plain view (no renderer) and no media flows. Its audio is the device's microphone
// (AudioRecord), whose level the session reports to the stream's subscribers while the publisher publishes audio.
package com.opentok.android;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class PublisherKit {
    public enum PublisherKitVideoType { PublisherKitVideoTypeCamera, PublisherKitVideoTypeScreen }

    final Context context;
    final String name;
    final BaseVideoCapturer capturer;
    private final View view;
    final Map<String, String> styles = new HashMap<>();
    Session session;
    Stream stream;
    boolean publishVideo = true;
    boolean publishAudio = true;
    boolean audioFallbackEnabled = true;
    PublisherKitVideoType videoType = PublisherKitVideoType.PublisherKitVideoTypeCamera;
    PublisherListener publisherListener;
    private AudioRecord microphone;
    AudioStatsListener audioStatsListener;
    VideoStatsListener videoStatsListener;

    protected PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.context = context;
        this.name = name;
        this.capturer = capturer;
        this.view = new View(context);
    }

    public View getView() { return view; }

    public BaseVideoCapturer getCapturer() { return capturer; }

    public Session getSession() { return session; }

    public Stream getStream() { return stream; }

    public String getName() { return name; }

    public void setPublisherListener(PublisherListener listener) { publisherListener = listener; }

    public void setAudioStatsListener(AudioStatsListener listener) { audioStatsListener = listener; }

    public void setVideoStatsListener(VideoStatsListener listener) { videoStatsListener = listener; }

    public void setPublishVideo(boolean value) { publishVideo = value; }

    public boolean getPublishVideo() { return publishVideo; }

    public void setPublishAudio(boolean value) { publishAudio = value; }

    public boolean getPublishAudio() { return publishAudio; }

    public void setPublisherVideoType(PublisherKitVideoType type) { videoType = type; }

    public PublisherKitVideoType getPublisherVideoType() { return videoType; }

    public void setAudioFallbackEnabled(boolean enabled) { audioFallbackEnabled = enabled; }

    public void setStyle(String key, String value) { styles.put(key, value); }

    public void destroy() { if (session != null) session.unpublish(this); }

    /** The level (0 to 1) of the microphone's latest samples while audio is published; 0 while muted. */
    float audioLevel() {
        if (!publishAudio) return 0;
        if (microphone == null) {
            microphone = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            microphone.startRecording();
        }
        short[] samples = new short[1600];
        int n = microphone.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
        int peak = 0;
        for (int i = 0; i < n; i++) peak = Math.max(peak, Math.abs(samples[i]));
        return peak / 32768f;
    }

    /** Releases the microphone when the stream ends. */
    void stopAudio() {
        if (microphone != null) microphone.release();
        microphone = null;
    }

    /** Hands video stats to the video stats listener. */
    public static void a(PublisherKit publisher, PublisherVideoStats[] stats) { if (publisher.videoStatsListener != null) publisher.videoStatsListener.onVideoStats(publisher, stats); }

    /** Hands audio stats to the audio stats listener. */
    public static void c(PublisherKit publisher, PublisherAudioStats[] stats) { if (publisher.audioStatsListener != null) publisher.audioStatsListener.onAudioStats(publisher, stats); }

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        /** A publisher error; a listener that does not handle errors ignores it. */
        default void onError(PublisherKit publisher, OpentokError error) { }
    }

    public interface AudioStatsListener {
        void onAudioStats(PublisherKit publisher, PublisherAudioStats[] stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(PublisherKit publisher, PublisherVideoStats[] stats);
    }

    public static class PublisherAudioStats {
        public String connectionId;
        public String subscriberId;
        public long audioPacketsLost;
        public long audioPacketsSent;
        public long audioBytesSent;
        public double timeStamp;
        public double startTime;
    }

    public static class PublisherVideoStats {
        public String connectionId;
        public String subscriberId;
        public long videoPacketsLost;
        public long videoPacketsSent;
        public long videoBytesSent;
        public double timeStamp;
        public double startTime;
    }
}
