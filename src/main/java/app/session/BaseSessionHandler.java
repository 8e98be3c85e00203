/*
 * Shared base for the session listeners. It logs connect, reconnect and reconnecting events to the
 * AnalyticsTracker and records the call start time on connect; subclasses define disconnection.
 */
package app.session;

import app.analytics.AnalyticsTracker;

public abstract class BaseSessionHandler  {

    public AnalyticsTracker callbacks;
    public String callId;

    public BaseSessionHandler(AnalyticsTracker callbacks, String callId) {
        this.callbacks = callbacks;
        this.callId = callId;
    }

    public void notifyConnected() {
        callbacks.logEvent("session_connected", null);
        // Wall-clock milliseconds, overwritten on each notifyConnected call.
        callbacks.callReport.callData.start = System.currentTimeMillis();
    }

    public void notifyReconnected() {
        callbacks.logEvent("session_reconnected", null);
    }

    public void notifyReconnecting() {
        callbacks.logEvent("session_began_reconnecting", null);
    }

    public abstract void notifyDisconnected();
}
