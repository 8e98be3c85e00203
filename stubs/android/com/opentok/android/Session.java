// Stands in for the OpenTok SDK's Session (the SDK is not served on Central): connects at once with the
// session id and token the backend handed out, and tells every session of the same id in this process
// of the streams the others publish; a subscriber hears its publisher's audio level.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {
    private static final Map<String, List<Session>> CONNECTED = new HashMap<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    private final String apiKey;
    private final String sessionId;
    private Connection connection;
    private SessionListener sessionListener;
    private ReconnectionListener reconnectionListener;
    private ConnectionListener connectionListener;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    protected Session(Context context, String apiKey, String sessionId) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() { return sessionId; }

    public Connection getConnection() { return connection; }

    public void setSessionListener(SessionListener listener) { sessionListener = listener; }

    public void setReconnectionListener(ReconnectionListener listener) { reconnectionListener = listener; }

    public void setConnectionListener(ConnectionListener listener) { connectionListener = listener; }

    /** Connects with the token: onConnected, then the other connections and their published streams. */
    public void connect(String token) {
        MAIN.post(() -> {
            if (token == null || token.isEmpty()) {
                if (sessionListener != null) sessionListener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, OpentokError.ErrorCode.InvalidSessionId, "no token"));
                return;
            }
            List<Session> peers;
            synchronized (CONNECTED) {
                peers = new ArrayList<>(others());
                connection = new Connection(UUID.randomUUID().toString(), token);
                CONNECTED.computeIfAbsent(sessionId, k -> new ArrayList<>()).add(this);
            }
            if (sessionListener != null) sessionListener.onConnected(this);
            for (Session peer : peers) {
                if (connectionListener != null) connectionListener.onConnectionCreated(this, peer.connection);
                if (peer.connectionListener != null) peer.connectionListener.onConnectionCreated(peer, connection);
                for (PublisherKit p : new ArrayList<>(peer.publishers))
                    if (p.stream != null && sessionListener != null) sessionListener.onStreamReceived(this, p.stream);
            }
        });
    }

    public void disconnect() {
        MAIN.post(() -> {
            if (connection == null) return;
            for (PublisherKit p : new ArrayList<>(publishers)) unpublishNow(p);
            for (SubscriberKit s : new ArrayList<>(subscribers)) unsubscribe(s);
            List<Session> peers;
            synchronized (CONNECTED) {
                peers = others();
                List<Session> all = CONNECTED.get(sessionId);
                if (all != null) all.remove(this);
            }
            for (Session peer : peers)
                if (peer.connectionListener != null) peer.connectionListener.onConnectionDestroyed(peer, connection);
            connection = null;
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    /** Publishes the publisher's stream: onStreamCreated for it, onStreamReceived for the other sessions. */
    public void publish(PublisherKit publisher) {
        if (publisher == null) return;
        MAIN.post(() -> {
            if (connection == null || publishers.contains(publisher)) return;
            publishers.add(publisher);
            publisher.session = this;
            publisher.stream = new Stream(publisher.name, connection, publisher.videoType == PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeScreen
                    ? Stream.StreamVideoType.StreamVideoTypeScreen : Stream.StreamVideoType.StreamVideoTypeCamera, publisher.publishVideo, publisher.publishAudio);
            if (publisher.publisherListener != null) publisher.publisherListener.onStreamCreated(publisher, publisher.stream);
            for (Session peer : others())
                if (peer.sessionListener != null) peer.sessionListener.onStreamReceived(peer, publisher.stream);
        });
    }

    public void unpublish(PublisherKit publisher) {
        if (publisher != null) MAIN.post(() -> unpublishNow(publisher));
    }

    private void unpublishNow(PublisherKit publisher) {
        if (!publishers.remove(publisher)) return;
        Stream stream = publisher.stream;
        publisher.stopAudio();
        publisher.stream = null;
        publisher.session = null;
        if (publisher.publisherListener != null) publisher.publisherListener.onStreamDestroyed(publisher, stream);
        for (Session peer : others()) {
            for (SubscriberKit s : new ArrayList<>(peer.subscribers)) if (s.stream == stream) peer.unsubscribe(s);
            if (peer.sessionListener != null) peer.sessionListener.onStreamDropped(peer, stream);
        }
    }

    /** Subscribes to a stream: onConnected, then video data when the stream has video, then the level of its
     *  publisher's audio every 100 ms while subscribed to its audio. */
    public void subscribe(SubscriberKit subscriber) {
        MAIN.post(() -> {
            if (connection == null || subscribers.contains(subscriber)) return;
            subscribers.add(subscriber);
            subscriber.session = this;
            if (subscriber.subscriberListener != null) subscriber.subscriberListener.onConnected(subscriber);
            if (subscriber.stream.hasVideo() && subscriber.subscribeToVideo && subscriber.videoListener != null)
                subscriber.videoListener.onVideoDataReceived(subscriber);
            reportAudioLevel(subscriber);
        });
    }

    private void reportAudioLevel(SubscriberKit subscriber) {
        if (!subscribers.contains(subscriber)) return;
        PublisherKit publisher = null;
        for (Session peer : others()) for (PublisherKit p : peer.publishers) if (p.stream == subscriber.stream) publisher = p;
        if (publisher != null && subscriber.subscribeToAudio && subscriber.audioLevelListener != null)
            subscriber.audioLevelListener.onAudioLevelUpdated(subscriber, publisher.audioLevel());
        MAIN.postDelayed(() -> reportAudioLevel(subscriber), 100);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscribers.remove(subscriber)) {
            subscriber.session = null;
            if (subscriber.subscriberListener != null) subscriber.subscriberListener.onDisconnected(subscriber);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The SDK's stream-property callbacks (audio, video, video type changes of a stream); the app registers no
     *  stream-properties listener, so they hand nothing on. */
    public static void w(Session session, Stream stream, int value) { }

    public static void B(Session session, Stream stream, int value) { }

    public static void i(Session session, Stream stream, int value) { }

    public static void D(Session session, Stream stream, int value) { }

    public static void f(Session session, Stream stream, int value) { }

    public static void E(Session session, Stream stream, int value) { }

    private List<Session> others() {
        synchronized (CONNECTED) {
            List<Session> list = new ArrayList<>();
            for (Session s : CONNECTED.getOrDefault(sessionId, new ArrayList<>())) if (s != this) list.add(s);
            return list;
        }
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() { return new Session(context, apiKey, sessionId); }
    }

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }
}
