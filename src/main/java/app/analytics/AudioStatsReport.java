package app.analytics;

import com.opentok.android.PublisherKit;

/** One sample of a published stream's audio counters, summed over the stats OpenTok gives for it. */
public class AudioStatsReport {
    public final boolean published = true;
    public long time;
    public int bytes, packets, packetsLost;

    public AudioStatsReport(PublisherKit.PublisherAudioStats[] stats) {
        for (PublisherKit.PublisherAudioStats s : stats) {
            time = (long) s.timeStamp;
            bytes += (int) s.audioBytesSent;
            packets += (int) s.audioPacketsSent;
            packetsLost += (int) s.audioPacketsLost;
        }
    }
}
