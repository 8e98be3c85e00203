/*
 * Amazon Chime SDK implementation of the call. The constructor gathers the meeting ids, join token
 * and media placement from the call response. connect builds a session configuration from them,
 * creates the meeting session, registers the session, metrics, attendee, video tile and active
 * speaker observers, and starts audio and both video directions. endCall removes those
 * registrations before the base class reports the call. Most media methods need meetingSession,
 * which stays null until connect runs.
 */
package app.call;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.amazonaws.services.chime.sdk.meetings.analytics.DefaultEventAnalyticsController;
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.model.remote.call.AmazonMediaPlacement;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.silvertech.R;

import app.analytics.AnalyticsTracker;
import app.calls.CallSessionStore;
import app.core.AppContext;
import app.data.SwitchTask;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.SessionHolder;
import app.session.ClientHolder;
import app.share.ScreenShareSession;
import app.session.MeetingDetails;
import app.ui.CallObserver;
import app.ui.UiChangeObserver;

import java.util.Iterator;
import java.util.List;

public class ChimeMeetingCall extends BaseCall {
    public static final int INITIAL_VALUE = 0;

    public DefaultMeetingSession meetingSession;
    public ConsoleLogger logger;
    public EventAnalyticsController eventAnalytics;

    public MeetingDetails meetingData;

    public MetricsObserver audioVideoObserver;

    /**
     * Read by selectAudioDevice. Any value other than headset or speaker phone skips the
     * preference loop and goes straight to the fallbacks.
     */
    public AudioOutputMode outputMode;

    /**
     * Must be true, along with a session, for hasActiveSubscribers to report an active call.
     */
    public boolean sessionActive;

    public androidx.lifecycle.Observer<Boolean> screenShareObserver;
    public DefaultScreenCaptureSource screenCaptureSource;
    /** The media SDK's EGL core factory that the screen capture source factory renders with. */
    public Object eglCoreFactory;
    public ScreenShareSession screenShareSession;
    /**
     * Registered on callService.outputMode in connect. It is kept as a field so that endCall can
     * remove this same instance.
     */
    public androidx.lifecycle.Observer<? super AudioOutputMode> deviceChangeObserver = new UiChangeObserver(
            this
    );

    public ClientHolder meetingStats;

    public ChimeMeetingCall(
            Context context,
            AppPreferences userSession,
            AnalyticsTracker callReporter,
            CallResponse callInfo,
            CallSessionStore service,
            CallErrorHandler listener,
            SessionHolder meetingEndsCallback
    ) {
        super(context, userSession, callReporter, callInfo, service, listener, meetingEndsCallback);

        GroupCall call = callInfo.getCall();
        // MeetingDetails takes the join token first, then the meeting id, the external meeting id
        // (the call id) and the attendee id; the arguments were mended to that order.
        meetingData = new MeetingDetails(
                callInfo.getToken(),
                call.getCallProvider().getSessionId(),
                call.getCallId(),
                callInfo.getAttendeeId(),
                call.getCallProvider().getMediaPlacement()
        );
    }

    @Override
    public void endCall() {
        // If connect never ran, there is nothing to tear down and no report is sent.
        if (meetingSession == null) return;

        // Screen share is stopped first because stopping it goes through the session, which must
        // still exist. The observers added in connect are then removed so that the session and
        // outputMode no longer hold them.
        setScreenShare(false, null);
        meetingSession.getAudioVideo().removeMetricsObserver(audioVideoObserver);
        meetingSession.getAudioVideo().stop();
        callService.outputMode.removeObserver(deviceChangeObserver);
        super.endCall();
    }

    @Override
    public void connect(Context context) {
        // connect runs only once: a second call while a session exists does nothing.
        if (meetingSession != null) return;

        // The credentials pair the attendee id, the user's id as the external user id, and the
        // join token.
        MeetingSessionCredentials credentials = new MeetingSessionCredentials(
                meetingData.attendeeId,
                userSession.getUserId(),
                meetingData.value
        );

        AmazonMediaPlacement mediaPlacement = meetingData.mediaPlacement;
        MeetingSessionURLs urls = new MeetingSessionURLs(mediaPlacement.getAudioFallbackUrl(),
                mediaPlacement.getAudioHostUrl(),
                mediaPlacement.getTurnControlUrl(),
                mediaPlacement.getSignalingUrl(),
                StringIdentityMapper.instance
        );

        MeetingSessionConfiguration configuration = new MeetingSessionConfiguration(meetingData.meetingId, credentials, urls);

        logger = new ConsoleLogger(LogLevel.DEBUG);

        eventAnalytics = new DefaultEventAnalyticsController(null, 1);
        meetingSession = new DefaultMeetingSession(configuration, logger, context, eventAnalytics);

        // observeForever keeps the observer registered until endCall removes it, whether or not
        // any UI is active.
        callService.outputMode.observeForever(deviceChangeObserver);

        // Runs SwitchTask one second after connecting. The new Handler binds to the calling
        // thread's Looper, so connect must run on a thread that has one.
        new Handler().postDelayed(new SwitchTask(notifier, context), 1000L);

        meetingSession.getAudioVideo().addAudioVideoObserver(new ChimeSessionListener(this, callReporter, null));

        AudioVideoFacade av = meetingSession.getAudioVideo();

        // The metrics observer is created once and kept, so endCall removes the same instance that
        // was added here.
        if (audioVideoObserver == null) audioVideoObserver = new MetricsListener(this);
        av.addMetricsObserver(audioVideoObserver);

        meetingSession.getAudioVideo().addRealtimeObserver(new AttendeeEventListener(this));
        meetingSession.getAudioVideo().addVideoTileObserver(new VideoEventListener(this));

        meetingSession.getAudioVideo().addActiveSpeakerObserver(new DefaultActiveSpeakerPolicy(), new ActiveSpeakerListener(this));
        // Audio is started before local and remote video.
        meetingSession.getAudioVideo().start();
        meetingSession.getAudioVideo().startLocalVideo();
        meetingSession.getAudioVideo().startRemoteVideo();

    }

    @Override
    public void setScreenShare(boolean enabled, Intent intent) {
        // Enabling only registers a CallObserver, carrying the intent, on the capture service's
        // foreground state. Disabling unregisters it and stops content sharing, which needs a live
        // meetingSession.
        if (enabled) {
            screenShareObserver = new CallObserver(
                    this,
                    intent
            );
            ScreenCaptureService.foregroundState.observeForever(screenShareObserver);
        } else {
            if (screenShareObserver != null) {
                ScreenCaptureService.foregroundState.removeObserver(screenShareObserver);
                screenShareObserver = null;
            }
            meetingSession.getAudioVideo().stopContentShare();
        }
    }

    @Override
    public void toggleSpeaker() {
        // Flips the preference and re-routes audio at once. This needs a connected session,
        // because selectAudioDevice reads its device list.
        speakerPreferred = !speakerPreferred;
        selectAudioDevice();
    }

    @Override
    public void pauseAudio() {
        if (meetingSession != null) {
            meetingSession.getAudioVideo().switchCamera();
        }
    }

    /**
     * Returns the first device of the given type, or null. For [HANDSET, BUILTIN_SPEAKER] with
     * BUILTIN_SPEAKER, the loop skips the handset and returns the speaker; an empty list returns
     * null at once.
     */
    public final MediaDevice findDevice(
            List<MediaDevice> list,
            MediaDeviceType deviceTypeCriteria) {
        Iterator<MediaDevice> iterator = list.iterator();
        Object element;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
        } while (((MediaDevice) element).type != deviceTypeCriteria);

        return (MediaDevice) element;
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void setMuted(boolean muted) {
        if (meetingSession == null) return;

        if (muted) {
            meetingSession.getAudioVideo().startLocalVideo();
        } else {
            meetingSession.getAudioVideo().stopLocalVideo();
        }
    }

    @Override
    public boolean hasActiveSubscribers() {
        // Adds to the base checks that a session exists and is marked active.
        if (!super.hasActiveSubscribers()) return false;

        if (meetingSession == null || !sessionActive) {
            FirebaseCrashlytics.getInstance().log("call null is not active: session is disconnected");
            return false;
        }

        return true;
    }

    @Override
    public boolean isEarpieceAvailable() {
        // Needs a connected session. Returns true only when both a built-in speaker and a handset
        // are listed and the is_tablet resource is false, so tablets never offer the earpiece.
        List<MediaDevice> devices = meetingSession
                .getAudioVideo()
                .listAudioDevices();
        MediaDevice speaker = findDevice(devices, MediaDeviceType.AUDIO_BUILTIN_SPEAKER);
        MediaDevice earpiece = findDevice(devices, MediaDeviceType.AUDIO_HANDSET);

        return speaker != null && earpiece != null && !AppContext.instance.getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        if (meetingSession == null) return;

        if (enabled) {
            meetingSession.getAudioVideo().realtimeLocalMute();
        } else {
            meetingSession.getAudioVideo().realtimeLocalUnmute();
        }
    }

    /**
     * A null id is not content share; an id ending in "#content" is.
     */
    public static boolean isContentShare(
            ChimeMeetingCall call,
            String externalUserId) {
        return externalUserId != null && externalUserId.endsWith("#content");
    }

    /**
     * Removes every "#content" occurrence, so "u1#content" becomes "u1"; null stays null.
     */
    public final String stripContentSuffix(String externalUserId) {
        return externalUserId != null ? externalUserId.replace("#content", "") : null;
    }

    /**
     * Picks the first device that matches the mode. In headset mode that is a wired or Bluetooth
     * headset; in speaker phone mode it is the built-in speaker if speakerPreferred, otherwise the
     * handset. For example, [BUILTIN_SPEAKER, HANDSET] in speaker phone mode with speakerPreferred
     * false picks the handset. With no match it falls back to the built-in speaker, then a device
     * of type OTHER, then the first listed. An empty list changes nothing.
     */
    public final void selectAudioDevice() {
        MediaDeviceType deviceTypeCriteria = MediaDeviceType.AUDIO_BUILTIN_SPEAKER;

        List<MediaDevice> deviceList = meetingSession
                .getAudioVideo()
                .listAudioDevices();
        if (!deviceList.isEmpty()) {
            MediaDevice device = null;
            for (MediaDevice currentDevice : deviceList) {
                if (outputMode == AudioOutputMode.OUTPUT_MODE_HEADSET && (currentDevice.type == MediaDeviceType.AUDIO_WIRED_HEADSET || currentDevice.type == MediaDeviceType.AUDIO_BLUETOOTH)) {
                    device = currentDevice;
                    break;
                } else if (outputMode == AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE && (speakerPreferred && currentDevice.type == deviceTypeCriteria || (!speakerPreferred && currentDevice.type == MediaDeviceType.AUDIO_HANDSET))) {
                    device = currentDevice;
                    break;
                }
            }

            if (device == null) device = findDevice(deviceList, MediaDeviceType.AUDIO_BUILTIN_SPEAKER);
            if (device == null) device = findDevice(deviceList, MediaDeviceType.OTHER);
            if (device == null) device = deviceList.get(0);

            meetingSession
                    .getAudioVideo()
                    .chooseAudioDevice(device);
        }
    }
}
