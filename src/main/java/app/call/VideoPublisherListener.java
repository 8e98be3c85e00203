/*
 * Tracks whether the local publisher's stream is live in the call session, and ends the call when
 * publishing fails.
 */
package app.call;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

import app.analytics.AnalyticsTracker;
import app.session.OpenTokPublisherListener;

public class VideoPublisherListener extends OpenTokPublisherListener {

    public final OpenTokCallSession session;

    public VideoPublisherListener(OpenTokCallSession controller, AnalyticsTracker tracker) {
        super(tracker);
        session = controller;
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        super.onStreamCreated(publisherKit, stream);
        // The flag is set only after the base class has handled the new stream.
        session.publisherConnected = true;
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError error) {
        // Any publisher error ends the call: the event is logged, the exception is recorded, the
        // connected flag is cleared, and callService.endCall is called.
        callbacks.logEvent("opentok_publisher_failed", null);
        error.getMessage();
        FirebaseCrashlytics.getInstance().recordException(error.getException());

        // reset connected status
        session.publisherConnected = false;

        session.callService.endCall(null);
    }
}
