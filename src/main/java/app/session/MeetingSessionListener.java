/*
 * Turns Chime SDK audio and connection callbacks into AnalyticsTracker events through the
 * BaseSessionHandler helpers. A poor connection is logged directly, while audio stop and all three
 * video callbacks do nothing.
 */
package app.session;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

import app.analytics.AnalyticsTracker;

public class MeetingSessionListener extends BaseSessionHandler implements AudioVideoObserver {

    public MeetingSessionListener(AnalyticsTracker callbacks, String callId) {
        super(callbacks, callId);
    }

    @Override
    public void onConnectionRecovered() {
        // A recovery is logged twice: once as session_reconnected, then as connection_recovered.
        notifyReconnected();
        callbacks.logEvent("connection_recovered", null);
    }

    @Override
    public void onAudioSessionStartedConnecting(boolean isReconnecting) {
        // A first connection attempt logs nothing; only reconnect attempts are reported.
        if (isReconnecting) {
            notifyReconnecting();
        }
    }

    @Override
    public void onAudioSessionDropped() {
        notifyDisconnected();
    }

    @Override
    public void onAudioSessionStarted(boolean isGood) {
        // isGood false goes through notifyConnected, which also stamps the call start time; isGood
        // true is logged only as a reconnection.
        if (!isGood) {
            notifyConnected();
        } else {
            notifyReconnected();
        }
    }

    @Override
    public void onConnectionBecamePoor() {
        callbacks.logEvent("poor_connection", null);
    }

    @Override
    public void onAudioSessionStopped(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void onVideoSessionStartedConnecting() {
        // no-op
    }

    @Override
    public void onVideoSessionStarted(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void onVideoSessionStopped(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void notifyDisconnected() {
        throw null;
    }
}
