/*
 * Reacts to OpenTok session events for one OpenTokCallSession, keeping its connection flag, camera
 * publisher and subscriber bookkeeping in step with the session. On connect it builds and
 * publishes the local camera. On each new stream it creates a subscriber and records it in both
 * the session's subscriber list and its stream-to-subscriber map, which onStreamDropped later
 * clears together. Lifecycle changes are announced by posting the local or affected participant to
 * the session's live data.
 */
package app.call;

import android.opengl.GLSurfaceView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import app.session.OpenTokSessionListener;

import app.calls2.CallParticipantHolder;

import app.analytics.AnalyticsTracker;

public class SessionEventListener extends OpenTokSessionListener {
    public final OpenTokCallSession callSession;

    public SessionEventListener(OpenTokCallSession session, AnalyticsTracker statLogger, String description) {
        super(statLogger, null);
        this.callSession = session;
    }

    @Override
    public void notifyDisconnected() {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.log("SessionListener#onDisconnect (call ='null'");
        // Set back to true only by onConnected.
        callSession.sessionConnected = false;
        callSession.videoLiveData.postValueAsync(callSession.getLocalParticipant());
    }

    @Override
    public void onConnected(Session session) {
        session.getSessionId();
        notifyConnected();
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.log("SessionListener#onConnected (call ='null'");
        callSession.sessionConnected = true;
        // The publisher's name is the current user's id, so the published stream carries that id
        // as its name.
        Publisher publisher = new Publisher.Builder(callSession.context).name(callSession.userSession.getUserId()).build();
        publisher.setPublisherListener(new VideoPublisherListener(callSession, callSession.callReporter));
        // Keeps the camera preview surface from being placed on top of the window, so other views
        // can draw over it.
        if (publisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) publisher.getView()).setZOrderOnTop(false);
        }
        // Separate listener instances handle audio and video stats; both report under the current
        // user's id.
        publisher.setAudioStatsListener(new PublisherStatsListener(callSession, 1));
        publisher.setVideoStatsListener(new PublisherStatsListener(callSession, 2));
        callSession.cameraPublisher = publisher;
        CallParticipantHolder localParticipant = callSession.getLocalParticipant();
        // Observers of participantsLiveData receive the holder only after it holds the view, the
        // publisher and its scale type.
        localParticipant.setVideoView(callSession.cameraPublisher.getView(), "camera");
        localParticipant.publisher = callSession.cameraPublisher;
        String scaleType = localParticipant.videoScaleType;
        localParticipant.applyScaleType(scaleType);
        if (callSession.cameraPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) callSession.cameraPublisher.getView()).setZOrderOnTop(false);
        }
        callSession.participantsLiveData.postValueAsync(localParticipant);
        callSession.activePublisher = callSession.cameraPublisher;
        // Publishing is the last step, after cameraPublisher, the local participant and
        // activePublisher all point at the new publisher.
        callSession.session.publish(callSession.activePublisher);
    }

    @Override
    public void onReconnected(Session session) {
        notifyReconnected();
        callSession.localParticipantLiveData.postValueAsync(callSession.getLocalParticipant());
    }

    @Override
    public void onReconnecting(Session session) {
        session.getSessionId();
        notifyReconnecting();
        callSession.mutedLiveData.postValueAsync(callSession.getLocalParticipant());
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        // A stream with no recorded subscriber was never subscribed here, for example when no
        // participant matched it, so there is nothing to remove.
        Subscriber subscriber = callSession.streamSubscribers.get(stream);
        if (subscriber == null) {
            return;
        }
        // The list and the map are cleared together to stay in step with onStreamReceived, which
        // adds to both.
        callSession.subscribers.remove(subscriber);
        callSession.streamSubscribers.remove(stream);
        CallParticipantHolder participant = callSession.findParticipant(stream);
        callSession.videoLiveData.postValueAsync(participant);
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // A stream already in the map is ignored, so a repeated event never creates a second
        // subscriber.
        if (callSession.streamSubscribers.get(stream) == null) {
            OpenTokCallSession cls = callSession;
            CallParticipantHolder participant = cls.findParticipant(stream);
            if (participant == null) {
                StringBuilder sb = new StringBuilder("CallParticipantHolder ");
                String str = stream.getName();
                sb.append(str);
                sb.append(" has not been found");
                // Reported as a non-fatal exception naming the stream; the stream is left
                // unsubscribed.
                FirebaseCrashlytics.getInstance().recordException(new Exception(sb.toString()));
            } else {
                Subscriber subscriber = new Subscriber.Builder(cls.context, stream).build();
                cls.session.subscribe(subscriber);
                cls.subscribers.add(subscriber);
                cls.streamSubscribers.put(stream, subscriber);
                VideoSubscriberListener listener = new VideoSubscriberListener(cls, stream, subscriber, cls.callReporter, participant);
                subscriber.setSubscriberListener(listener);
                subscriber.setStreamListener(new SubscriberStreamListener(cls, participant));
                // Video frames and video stats are hooked up only when canSeeVideo allows; the
                // subscriber and stream listeners are set regardless.
                if (cls.canSeeVideo(participant)) {
                    subscriber.setVideoListener(listener);
                    subscriber.setVideoStatsListener(new SubscriberStatsListener(cls, participant, 0));
                }
                // Audio is subscribed and its stats and levels monitored only when canHearAudio
                // allows; otherwise audio is switched off for this subscriber.
                if (cls.canHearAudio(participant)) {
                    subscriber.setAudioStatsListener(new SubscriberStatsListener(cls, participant, 1));
                    subscriber.setSubscribeToAudio(true);
                    subscriber.setAudioLevelListener(new ParticipantAudioListener(participant, 1));
                } else {
                    subscriber.setSubscribeToAudio(false);
                }
            }
        }
    }
}
