package app.analytics;

import com.opentok.android.PublisherKit;
import com.opentok.android.SubscriberKit;

/** One sample of a stream's video counters: sent by this user's publisher, or received from another. */
public class VideoStatsReport {
    public final boolean published;
    public long time;
    public int bytes, packets, packetsLost;

    public VideoStatsReport(PublisherKit.PublisherVideoStats[] stats) {
        published = true;
        for (PublisherKit.PublisherVideoStats s : stats) {
            time = (long) s.timeStamp;
            bytes += (int) s.videoBytesSent;
            packets += (int) s.videoPacketsSent;
            packetsLost += (int) s.videoPacketsLost;
        }
    }

    public VideoStatsReport(SubscriberKit.SubscriberVideoStats stats) {
        published = false;
        time = (long) stats.timeStamp;
        bytes = stats.videoBytesReceived;
        packets = stats.videoPacketsReceived;
        packetsLost = stats.videoPacketsLost;
    }
}
