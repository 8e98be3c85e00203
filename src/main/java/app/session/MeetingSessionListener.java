package app.session;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

import app.analytics.AnalyticsTracker;
import z1.d_2;

public class MeetingSessionListener extends BaseSessionHandler implements d_2 {

    public MeetingSessionListener(AnalyticsTracker callbacks, String callId) {
        super(callbacks, callId);
    }

    @Override
    public void c() {
        notifyReconnected();
        callbacks.logEvent("connection_recovered", null);
    }

    @Override
    public void f(boolean isReconnecting) {
        // A false flag logs nothing.
        if (isReconnecting) {
            notifyReconnecting();
        }
    }

    @Override
    public void g() {
        notifyDisconnected();
    }

    @Override
    public void h(boolean isGood) {
        // False is treated as the first connect and restamps the call start time; true only logs a
        // reconnect.
        if (!isGood) {
            notifyConnected();
        } else {
            notifyReconnected();
        }
    }

    @Override
    public void i() {
        callbacks.logEvent("poor_connection", null);
    }

    @Override
    public void a(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void b() {
        // no-op
    }

    @Override
    public void d(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void j(MeetingSessionStatus meetingSessionStatus) {
        // no-op
    }

    @Override
    public void notifyDisconnected() {
        throw null;
    }
}
