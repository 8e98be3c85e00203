/*
 * Shared base for a live group call. It holds the call context, the participant LiveData streams
 * the UI observes, the participant map and the services used to end and report the call. Each
 * media backend supplies muting, video, screen share, audio routing and connection by overriding
 * the abstract methods. endCall ends the session in the store, stamps and tallies the analytics
 * report, and uploads it when a call id is known.
 */
package app.call;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;

import app.analytics.AnalyticsTracker;
import callbacks.RxCallbacks;
import callbacks.RxErrorCallbacks;
import app.calls.CallSessionStore;
import app.core.event.EventLiveData;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.SessionHolder;
import app.calls2.CallParticipantHolder;
import app.socket.ApiRepository;

import java.util.Map;

public abstract class BaseCall {
    public AnalyticsTracker callReporter;
    public Context context;

    /**
     * statsLiveData alone is a plain MutableLiveData, which replays its last value to each new
     * observer.
     */
    public EventLiveData<CallParticipantHolder> participantsLiveData = new EventLiveData<>();
    public GroupCall groupCall;
    public EventLiveData<CallParticipantHolder> videoLiveData = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> mutedLiveData = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> localParticipantLiveData = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> screenShareLiveData = new EventLiveData<>();

    public EventLiveData<CallParticipantHolder> speakerLiveData = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> pinnedLiveData = new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<CallParticipantHolder> statsLiveData = new androidx.lifecycle.MutableLiveData<>();

    public AppPreferences userSession;
    public SessionHolder notifier;

    /**
     * Routes audio to the loudspeaker rather than the earpiece. It starts true, and
     * ChimeMeetingCall flips it in toggleSpeaker.
     */
    public boolean speakerPreferred = true;

    /**
     * Participants keyed by user id. The map is not created here, and hasActiveSubscribers treats
     * null as not active.
     */
    public Map<String, CallParticipantHolder> participantsByUserId;
    public CallErrorHandler sessionListener;
    public CallSessionStore callService;

    public BaseCall(
            Context context,
            AppPreferences userSession,
            AnalyticsTracker callReporter,
            CallResponse callInfo,
            CallSessionStore service,
            CallErrorHandler listener,
            SessionHolder meetingEndsCallback
    ) {
        this.context = context;
        this.userSession = userSession;
        this.callReporter = callReporter;
        this.callService = service;
        this.sessionListener = listener;
        this.notifier = meetingEndsCallback;

        groupCall = callInfo.getCall();
    }

    public abstract void setMuted(boolean muted);

    public boolean isEarpieceAvailable() {
        return false;
    }

    public abstract void setVideoEnabled(boolean enabled);

    public void onCreate() {
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void connect(Context context);

    public abstract void setScreenShare(boolean enable, Intent intent);

    public abstract void toggleSpeaker();

    public abstract void pauseAudio();

    public void attachView(View view) {
    }

    /**
     * Ends the call in the session store first, then finalizes the tracker's report: it sets the
     * end time and publisher id and passes every audio and video byte, packet and loss counter of
     * each subscriber and publisher entry to recordStat. The call id for the upload comes from the
     * tracker's call response, not from groupCall.
     */
    public void endCall() {
        String callId = null;
        callService.endCall(null);

        callReporter.logEvent("user_call_ended", null);
        AnalyticsTracker tracker = callReporter;
        tracker.report.callData.end = System.currentTimeMillis();
        tracker.report.callData.publisherUserId = tracker.userSession.getUserId();
        for (CallReportPayload.UserData data : tracker.report.dataAnalytics.subscribers) {
            tracker.recordStat(data.audioBytesTransmitted);
            tracker.recordStat(data.audioPacketsTransmitted);
            tracker.recordStat(data.audioPacketsLost);
            tracker.recordStat(data.videoBytesTransmitted);
            tracker.recordStat(data.videoPacketsTransmitted);
            tracker.recordStat(data.videoPacketsLost);
        }
        for (CallReportPayload.UserData data : tracker.report.dataAnalytics.publisher) {
            tracker.recordStat(data.audioBytesTransmitted);
            tracker.recordStat(data.audioPacketsTransmitted);
            tracker.recordStat(data.audioPacketsLost);
            tracker.recordStat(data.videoBytesTransmitted);
            tracker.recordStat(data.videoPacketsTransmitted);
            tracker.recordStat(data.videoPacketsLost);
        }
        CallResponse response = tracker.callResponse;
        if (response != null) {
            callId = response.getCall().getCallId();
        }
        // With no call response the report is built but never sent.
        if (callId != null) {
            ApiRepository repository = tracker.apiRepository;
            CallReportPayload report = tracker.report;
            repository.applySchedulers(repository.apiService.reportCallStats(repository.session.getAuthToken(), callId, report))
                    .subscribe(RxCallbacks.onStatsReported, RxErrorCallbacks.onStatsReportError);
        }
    }

    public CallParticipantHolder getLocalParticipant() {
        return getParticipant(userSession.getUserId());
    }

    /**
     * Requires participantsByUserId to be set, since this lookup has no null check; an unknown id
     * yields null.
     */
    public CallParticipantHolder getParticipant(String userId) {
        return participantsByUserId.get(userId);
    }

    /**
     * True only when the map exists and at least one participant is active. Each false result
     * leaves a Crashlytics log line naming its cause.
     */
    public boolean hasActiveSubscribers() {
        if (participantsByUserId == null) {
            FirebaseCrashlytics.getInstance().log("call null is not active: participants list is null");
            return false;
        }

        boolean hasParticipants = false;
        for (CallParticipantHolder p : participantsByUserId.values()) {
            if (p.isActive()) {
                hasParticipants = true;
                break;
            }
        }

        if (!hasParticipants) {
            FirebaseCrashlytics.getInstance().log("call null is not active: there is no active subscribers");
            return false;
        }

        return true;
    }


    /**
     * The local participant must be in the map, because its entry is dereferenced directly.
     */
    public boolean hasLocalStream() {
        return getLocalParticipant().getVideoView() != null;
    }

    /**
     * Outside a webinar everyone is heard. In a webinar only moderators, or participants whose
     * audio is shared with "all", are heard; a non-moderator with any other setting returns false.
     */
    public boolean canHearAudio(CallParticipantHolder p) {
        return !groupCall.isWebinar() || "all".equals(p.participant.getShareAudioFor()) || p.isModerator();
    }

    /**
     * Same rule as canHearAudio, applied to the video sharing setting.
     */
    public boolean canSeeVideo(CallParticipantHolder p) {
        return !groupCall.isWebinar() || "all".equals(p.participant.getShareVideoFor()) || p.isModerator();
    }
}
