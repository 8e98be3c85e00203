/*
 * Base for OpenTok subscriber listeners that keeps the stream, the subscriber and the
 * AnalyticsTracker together. On connection it attaches audio and video stats forwarders, which
 * read these fields back through this owner. Audio enable and disable events go to
 * StreamEventStubs with this listener, video disable warnings are ignored, and callbacks not
 * overridden here are left to subclasses.
 */
package app.session;

import app.opentok.tasks.StreamEventStubs;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import app.analytics.AnalyticsTracker;

public abstract class OpenTokSubscriberListener implements

        SubscriberKit.VideoListener,
        SubscriberKit.StreamListener,
        SubscriberKit.SubscriberListener {
    public Stream stream;
    public Subscriber subscriber;
    public AnalyticsTracker callbacks;

    public OpenTokSubscriberListener(Stream stream, Subscriber subscriber, AnalyticsTracker callbacks) {
        this.stream = stream;
        this.subscriber = subscriber;
        this.callbacks = callbacks;
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        callbacks.logEvent("opentok_subscriber_connected", null);
        // The forwarders read stream and callbacks from this owner at each callback, so
        // reassigning those public fields changes where later samples go.
        subscriberKit.setAudioStatsListener(new SubscriberStatsForwarder(this, 0));
        subscriberKit.setVideoStatsListener(new SubscriberStatsForwarder(this, 1));
    }

    @Override
    public void onAudioDisabled(SubscriberKit subscriberKit) {
        StreamEventStubs.handleAudioDisabled(this, subscriberKit);
    }

    @Override
    public void onAudioEnabled(SubscriberKit subscriberKit) {
        StreamEventStubs.handleAudioEnabled(this, subscriberKit);
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
    }
}
