// Stands in for the OpenTok SDK's SubscriberKit (the SDK is not served on Central): a subscriber to another
// client's stream; its view is a plain view (no renderer) and no media flows.
package com.opentok.android;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SubscriberKit {
    final Context context;
    final Stream stream;
    private final View view;
    final Map<String, String> styles = new HashMap<>();
    Session session;
    boolean subscribeToAudio = true;
    boolean subscribeToVideo = true;
    SubscriberListener subscriberListener;
    StreamListener streamListener;
    VideoListener videoListener;
    AudioLevelListener audioLevelListener;
    AudioStatsListener audioStatsListener;
    VideoStatsListener videoStatsListener;

    protected SubscriberKit(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
        this.view = new View(context);
    }

    public Stream getStream() { return stream; }

    public Session getSession() { return session; }

    public View getView() { return view; }

    public void setSubscriberListener(SubscriberListener listener) { subscriberListener = listener; }

    public void setStreamListener(StreamListener listener) { streamListener = listener; }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }

    public void setAudioStatsListener(AudioStatsListener listener) { audioStatsListener = listener; }

    public void setVideoStatsListener(VideoStatsListener listener) { videoStatsListener = listener; }

    public void setSubscribeToAudio(boolean value) { subscribeToAudio = value; }

    public boolean getSubscribeToAudio() { return subscribeToAudio; }

    public void setSubscribeToVideo(boolean value) { subscribeToVideo = value; }

    public boolean getSubscribeToVideo() { return subscribeToVideo; }

    public void setStyle(String key, String value) { styles.put(key, value); }

    /** Hands video stats to the video stats listener. */
    public static void a(SubscriberKit subscriber, SubscriberVideoStats stats) { if (subscriber.videoStatsListener != null) subscriber.videoStatsListener.onVideoStats(subscriber, stats); }

    /** Hands audio stats to the audio stats listener. */
    public static void p(SubscriberKit subscriber, SubscriberAudioStats stats) { if (subscriber.audioStatsListener != null) subscriber.audioStatsListener.onAudioStats(subscriber, stats); }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface StreamListener {
        void onDisconnected(SubscriberKit subscriber);

        void onReconnected(SubscriberKit subscriber);

        default void onAudioEnabled(SubscriberKit subscriber) { }

        default void onAudioDisabled(SubscriberKit subscriber) { }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface AudioStatsListener {
        void onAudioStats(SubscriberKit subscriber, SubscriberAudioStats stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(SubscriberKit subscriber, SubscriberVideoStats stats);
    }

    public static class SubscriberAudioStats {
        public int audioPacketsLost;
        public int audioPacketsReceived;
        public int audioBytesReceived;
        public double timeStamp;
    }

    public static class SubscriberVideoStats {
        public int videoPacketsLost;
        public int videoPacketsReceived;
        public int videoBytesReceived;
        public double timeStamp;
    }
}
