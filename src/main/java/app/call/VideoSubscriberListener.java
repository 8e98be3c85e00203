/*
 * Reacts to one remote subscriber's OpenTok events for a call participant. Each handler logs an
 * analytics event and posts the participant's holder to one of the session's live data fields.
 * Video arrival attaches the subscriber's view and a scale type to the holder.
 */
package app.call;

import com.opentok.android.OpentokError;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import app.analytics.AnalyticsTracker;
import app.calls2.CallParticipantHolder;
import app.session.OpenTokSubscriberListener;

public class VideoSubscriberListener extends OpenTokSubscriberListener {

    public final OpenTokCallSession session;
    public final CallParticipantHolder streamInfo;

    public VideoSubscriberListener(OpenTokCallSession session, Stream stream, Subscriber subscriber, AnalyticsTracker tracker, CallParticipantHolder streamInfo) {
        super(stream, subscriber, tracker);
        this.session = session;
        this.streamInfo = streamInfo;
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        // The base handling runs first, and then the holder goes to participantsLiveData, the same
        // target that a reconnect uses.
        super.onConnected(subscriberKit);

        session.participantsLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        callbacks.logEvent("opentok_subscriber_disconnected", null);
        session.videoLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError error) {
        callbacks.logEvent("opentok_subscriber_failed", null);
        error.getMessage();
        // An error differs from a disconnect only in its event name, since both post the holder to
        // videoLiveData.
        session.videoLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onReconnected(SubscriberKit subscriberKit) {
        callbacks.logEvent("opentok_subscriber_reconnected", null);

        session.participantsLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
        callbacks.logEvent("opentok_subscriber_video_enabled", null);

        // The subscriber kept by the base class is copied into the holder before any view is set.
        Subscriber subscriber = this.subscriber;
        streamInfo.subscriber = subscriber;

        // A screen share is always fitted and stored in statsLiveData. A camera stream keeps the
        // holder's own scale type and clears statsLiveData with null.
        if (streamInfo.isScreenShare()) {
            streamInfo.applyScaleType("STYLE_VIDEO_FIT");
            session.statsLiveData.setValue(streamInfo);

        } else {
            streamInfo.applyScaleType(streamInfo.videoScaleType);
            session.statsLiveData.setValue(null);
        }

        // Unlike onVideoEnabled, this sets the view even when the holder already has one, using a
        // key chosen by the screen-share flag.
        String videoViewKey = CallParticipantHolder.getStreamKey(streamInfo.isScreenShare());
        streamInfo.setVideoView(subscriber.getView(), videoViewKey);
        session.screenShareLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        callbacks.logEvent("opentok_subscriber_video_disabled", null);
        // Disabled video posts the holder to pinnedLiveData without changing it.
        session.pinnedLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        // Logs the same event name as onVideoDataReceived.
        callbacks.logEvent("opentok_subscriber_video_enabled", null);
        if (streamInfo.getVideoView() == null) {
            // Attach the subscriber's view only when none is set yet.
            String videoViewKey = CallParticipantHolder.getStreamKey(streamInfo.isScreenShare());
            streamInfo.setVideoView(subscriberKit.getView(), videoViewKey);
        }

        session.speakerLiveData.postValueAsync(streamInfo);
    }
}
