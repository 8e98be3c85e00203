/*
 * Logs the creation and destruction of OpenTok publisher streams. On creation it attaches audio
 * and video stats forwarders, which report that stream's samples to the shared AnalyticsTracker.
 */
package app.session;

import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

import app.analytics.AnalyticsTracker;

public class OpenTokPublisherListener implements PublisherKit.PublisherListener {

    public AnalyticsTracker callbacks;

    public OpenTokPublisherListener(AnalyticsTracker callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        callbacks.logEvent("opentok_publisher_stream_created", null);
        // Creates two separate forwarder instances, one registered for each stats kind; the
        // forwarder does not keep the int argument.
        publisherKit.setAudioStatsListener(new PublisherStatsForwarder(this, stream, 0));
        publisherKit.setVideoStatsListener(new PublisherStatsForwarder(this, stream, 1));
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        callbacks.logEvent("opentok_publisher_stream_destroyed", null);
    }
}
