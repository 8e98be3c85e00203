/*
 * Maps the meeting session's connection lifecycle onto the Chime call's state and live data.
 * Connecting marks the session active and posts the local participant. Disconnecting clears that
 * flag, posts to videoLiveData and ends any screen share. Reconnected and reconnecting each post
 * the local participant to their own stream.
 */
package app.call;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.AnalyticsTracker;
import app.session.MeetingSessionListener;

public class ChimeSessionListener extends MeetingSessionListener {
    public final ChimeMeetingCall session;

    public ChimeSessionListener(final ChimeMeetingCall session, final AnalyticsTracker analyticsClient, String CallError) {
        super(analyticsClient, null);
        this.session = session;
    }

    public void onParticipantsChanged() {
        session.participantsLiveData.postValueAsync(session.getLocalParticipant());
    }

    // The session's hooks are notifyConnected/notifyDisconnected/notifyReconnected/
    // notifyReconnecting (MeetingSessionListener); the on* names here were mended to them.
    @Override
    public void notifyConnected() {
        super.notifyConnected();
        FirebaseCrashlytics.getInstance().log("SessionListener#onConnected (call ='null'");
        // The flag is set only after the base class has handled the connect and the breadcrumb is
        // logged.
        session.sessionActive = true;
        session.participantsLiveData.postValueAsync(session.getLocalParticipant());
    }

    @Override
    public void notifyDisconnected() {
        // The flag is cleared before anything is posted, so observers reading it already see the
        // session as down.
        session.sessionActive = false;
        session.videoLiveData.postValueAsync(session.getLocalParticipant());
        session.setScreenShare(false, null); // ensure screen sharing is ended.
    }

    @Override
    public void notifyReconnected() {
        super.notifyReconnected();
        session.localParticipantLiveData.postValueAsync(session.getLocalParticipant());
    }

    @Override
    public void notifyReconnecting() {
        super.notifyReconnecting();
        session.mutedLiveData.postValueAsync(session.getLocalParticipant());
    }
}
