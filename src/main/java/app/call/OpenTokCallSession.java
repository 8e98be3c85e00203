/*
 * Runs a call over the OpenTok SDK on top of BaseCall. connect builds a Session from an API key in
 * the stored preferences and the call's session id, registers one SessionEventListener and
 * connects with the call token. endCall unsubscribes, unpublishes and disconnects. Screen sharing
 * swaps activePublisher between a new screen publisher and the local participant's publisher,
 * always unpublishing the old one first. Remote streams are matched to participants by stream
 * name, with a fallback for two-party calls.
 */
package app.call;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.analytics.AnalyticsTracker;
import app.calls.CallSessionStore;
import app.calls2.CallParticipantHolder;
import app.calls2.ViewScreenCapturer;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.SessionHolder;
import app.session.CallInfo;
import app.session.OpenTokSessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenTokCallSession extends BaseCall {
    public static final int NONE = 0;

    /**
     * Null until connect builds it. onCreate and setScreenShare need it built, while endCall,
     * onResume and onPause do nothing when it is null.
     */
    public Session session;
    public CallInfo connectionInfo;
    public boolean sessionConnected;
    public boolean publisherConnected;

    public Publisher cameraPublisher;
    public Publisher screenPublisher;
    public Publisher activePublisher;

    public OpenTokSessionListener sessionListener2;
    public ArrayList<Subscriber> subscribers = new ArrayList<>();
    public Map<Stream, Subscriber> streamSubscribers = new HashMap<>();

    public View view;

    public OpenTokCallSession(Context context, AppPreferences session, AnalyticsTracker analyticsClient, CallResponse info, CallSessionStore sessionStore, CallErrorHandler sessionListener, SessionHolder sessionHolder) {
        super(context, session, analyticsClient, info, sessionStore, sessionListener, sessionHolder);
        this.connectionInfo = new CallInfo(info.getCall().getCallId(),
                info.getCall().getCallProvider().getSessionId(),
                info.getToken());
    }
    @Override
    public void onCreate() {
        session.unpublish(activePublisher);
        activePublisher = createScreenPublisher();
        session.publish(activePublisher);
    }

    @Override
    public void endCall() {
        if (session == null) return;
        // Subscribers go first, then the camera publisher, then the disconnect, and only after
        // that BaseCall's endCall.
        if (subscribers.size() > 0) {
            for (Subscriber subscriber: subscribers) {
                if (subscriber != null) session.unsubscribe(subscriber);
            }
        }
        if (cameraPublisher != null) {
            session.unpublish(cameraPublisher);
            cameraPublisher = null;
        }
        session.disconnect();
        super.endCall();
    }

    @Override
    public void setMuted(boolean on) {
        // Nothing happens without a camera publisher, or when turning on while the local
        // participant already has a video view, so a second turn-on adds no duplicate view.
        if(cameraPublisher == null || (on && getLocalParticipant().getVideoView() != null)) {
            return;
        }

        // On starts the capturer and shows its view under the "camera" key. Off stops capture and
        // removes that key. In both cases video publishing then follows the flag.
        if(on) {
            cameraPublisher.getCapturer().init();
            cameraPublisher.getCapturer().startCapture();
            getLocalParticipant().setVideoView(cameraPublisher.getView(), "camera");
        } else {
            cameraPublisher.getCapturer().stopCapture();
            getLocalParticipant().removeVideoView("camera");
        }
        cameraPublisher.setPublishVideo(on);
    }

    @Override
    public boolean hasActiveSubscribers() {
        // Each failing case after the base-class check writes one Crashlytics log line before
        // returning false.
        if (!super.hasActiveSubscribers()) return false;
        if (session == null || !sessionConnected) {
            FirebaseCrashlytics.getInstance().log(
                    "call " + null + " is not active: session is disconnected");
            return false;
        } else if (cameraPublisher == null || !publisherConnected) {
            FirebaseCrashlytics.getInstance().log(
                    "call " + null + " is not active: publisher is disconnected");
            return false;
        }
        return true;
    }

    @Override
    public boolean hasLocalStream() {
        if (cameraPublisher == null) {
            throw new IllegalStateException("Publisher is not built yet");
        }
        return cameraPublisher.getPublishVideo();
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        if (getLocalParticipant().publisher != null) {
            // Audio publishing is set to the inverse of the flag on both publishers, so passing
            // true stops audio.
            getLocalParticipant().publisher.setPublishAudio(!enabled);
        }
        if (activePublisher != null) activePublisher.setPublishAudio(!enabled);
    }

    @Override
    public void onResume() {
        // Resumed and paused the session the wrong way round; mended.
        if (session != null) session.onResume();
    }

    @Override
    public void onPause() {
        if (session != null) session.onPause();
    }

    @Override
    public void connect(Context context) {
        if (session != null) return;
        String apiKey = userSession.preferences.getString("config", null);
        // If "config" is absent, the fallback "{}" is parsed, its missing "opentokKey" throws
        // JSONException, and the catch leaves apiKey null.
        if (apiKey == null) {
            try {
                apiKey = new JSONObject(userSession.preferences.getString("config", "{}")).getString("opentokKey");
            } catch (JSONException e) {
                // no key available, the session is not built
            }
        }
        // With a null or empty key no session or listener is set up, so session stays null and a
        // later connect tries again.
        if (apiKey != null && !apiKey.isEmpty()) {
            session = new Session.Builder(context,
                    apiKey, connectionInfo.sessionId).build();
            // Created once and registered for both session and reconnection callbacks.
            if (sessionListener2 == null) sessionListener2 = new SessionEventListener(this, callReporter, null);
            session.setSessionListener(sessionListener2);
            session.setReconnectionListener(sessionListener2);
            session.connect(connectionInfo.token);
        }
    }

    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void setScreenShare(boolean show, Intent data) {
        session.unpublish(activePublisher);
        // Turning off falls back to the local participant's publisher, not to cameraPublisher.
        activePublisher = show ? createScreenPublisher() : getLocalParticipant().publisher;
        session.publish(activePublisher);
    }

    @Override
    public void toggleSpeaker() {

    }

    @Override
    public void pauseAudio() {
        cameraPublisher.cycleCamera();
    }

    public final Publisher createScreenPublisher() {
        // With no attached view, the error handler's lastFocusedView is captured.
        if (view == null) view = sessionListener.lastFocusedView;
        ViewScreenCapturer viewScreenCapturer = new ViewScreenCapturer(context, view);
        // Naming the publisher with the user id lets findParticipant map the resulting stream back
        // by its name.
        screenPublisher = new Publisher.Builder(context)
                .name(userSession.getUserId())
                .capturer(viewScreenCapturer)
                .build();
        screenPublisher.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeScreen);
        screenPublisher.setAudioFallbackEnabled(false);
        // Copying the audio state requires the local participant's publisher to exist.
        screenPublisher.setPublishAudio(getLocalParticipant().publisher.getPublishAudio());
        return screenPublisher;
    }

    public final CallParticipantHolder findParticipant(Stream stream) {
        String userId = stream.getName();
        if (userId != null && !userId.isEmpty()) {
            // A named stream resolves only by name; an unknown name gives null with no fallback.
            return participantsByUserId.get(userId);
        }
        // find the participant by the assumption.
        if (participantsByUserId.size() == 2) {
            CallParticipantHolder other = null;
            for (CallParticipantHolder p : participantsByUserId.values()) {
                if (!userSession.isCurrentUser(p.getUserId())) {
                    other = p;
                    break;
                }
            }
            return other;
        }
        return null;
    }

}
