/*
 * Forwards OpenTok publisher audio and video stats to the owner's AnalyticsTracker. Each stats
 * array is wrapped in a report keyed by the name of the stream captured at construction, and the
 * tracker is read through the owner at each callback.
 */
package app.session;

import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

import app.analytics.AudioStatsReport;
import app.analytics.VideoStatsReport;

public final class PublisherStatsForwarder
        implements PublisherKit.AudioStatsListener,
        PublisherKit.VideoStatsListener {

    public final OpenTokPublisherListener owner;
    public final Stream stream;

    @Override
    public void onAudioStats(PublisherKit publisherKit,
                             PublisherKit.PublisherAudioStats[] publisherAudioStats) {
        owner.callbacks.addAudioStats(new AudioStatsReport(publisherAudioStats), stream.getName());
    }

    @Override
    public void onVideoStats(PublisherKit publisherKit,
                             PublisherKit.PublisherVideoStats[] publisherVideoStats) {
        owner.callbacks.addVideoStats(new VideoStatsReport(publisherVideoStats), stream.getName());
    }

    /**
     * The type argument is ignored; which method runs depends only on the listener slot the
     * instance was registered in.
     */
    public PublisherStatsForwarder(OpenTokPublisherListener owner, Stream stream, int type) {
        this.owner = owner;
        this.stream = stream;
    }
}
