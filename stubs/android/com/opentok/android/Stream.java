// Stands in for the OpenTok SDK's Stream (the SDK is not served on Central): a stream a publisher put into a session.
package com.opentok.android;

import java.util.UUID;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId = UUID.randomUUID().toString();
    private final String name;
    private final Connection connection;
    private final StreamVideoType videoType;
    private final boolean hasVideo;
    private final boolean hasAudio;

    Stream(String name, Connection connection, StreamVideoType videoType, boolean hasVideo, boolean hasAudio) {
        this.name = name;
        this.connection = connection;
        this.videoType = videoType;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
    }

    public String getStreamId() { return streamId; }

    public String getName() { return name; }

    public Connection getConnection() { return connection; }

    public StreamVideoType getStreamVideoType() { return videoType; }

    public boolean hasVideo() { return hasVideo; }

    public boolean hasAudio() { return hasAudio; }
}
