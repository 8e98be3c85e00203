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
        super.onConnected(subscriberKit);

        session.participantsLiveData.setValue(streamInfo);
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        Analytics.logEvent("opentok_subscriber_disconnected", null);
        session.videoLiveData.setValue(streamInfo);
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError error) {
        Analytics.logEvent("opentok_subscriber_failed", null);
        error.getMessage();
        session.videoLiveData.setValue(streamInfo);
    }

    @Override
    public void onReconnected(SubscriberKit subscriberKit) {
        Analytics.logEvent("opentok_subscriber_reconnected", null);

        session.participantsLiveData.setValue(streamInfo);
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
        Analytics.logEvent("opentok_subscriber_video_enabled", null);

        Subscriber subscriber = this.subscriber;
        streamInfo.subscriber = subscriber;

        if (streamInfo.isScreenShare()) {
            streamInfo.applyScaleType("STYLE_VIDEO_FIT");
            session.statsLiveData.setValue(streamInfo);

        } else {
            streamInfo.applyScaleType(streamInfo.videoScaleType);
            session.statsLiveData.setValue(null);
        }

        String videoViewKey = CallParticipantHolder.getStreamKey(streamInfo.isScreenShare());
        streamInfo.setVideoView(subscriber.getView(), videoViewKey);
        session.screenShareLiveData.setValue(streamInfo);
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        Analytics.logEvent("opentok_subscriber_video_disabled", null);
        session.pinnedLiveData.setValue(streamInfo);
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        Analytics.logEvent("opentok_subscriber_video_enabled", null);
        if (streamInfo.getVideoView() == null) {
            // Attach the subscriber's view only when none is set yet.
            String videoViewKey = CallParticipantHolder.getStreamKey(streamInfo.isScreenShare());
            streamInfo.setVideoView(subscriberKit.getView(), videoViewKey);
        }

        session.speakerLiveData.setValue(streamInfo);
    }
}
