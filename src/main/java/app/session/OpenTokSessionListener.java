/*
 * Logs OpenTok session and connection events for a call. Every end path (a destroyed connection, a
 * disconnected session or any error) leads to notifyDisconnected, which concrete subclasses
 * supply. Callbacks of the three interfaces that are not overridden here are also left to
 * subclasses.
 */
package app.session;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;

import app.callbacks2.TextAppender;
import app.text.StringBuilderFactory;
import app.analytics.AnalyticsTracker;

public abstract class OpenTokSessionListener extends BaseSessionHandler implements
        Session.ReconnectionListener,
        Session.SessionListener,
        Session.ConnectionListener {

    public OpenTokSessionListener(AnalyticsTracker callbacks, String callId) {
        super(callbacks, callId);
    }

    // Connection Events
    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        callbacks.logEvent("session_stream_created", null);
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
        callbacks.logEvent("session_stream_destroyed", null);
        notifyDisconnected();
    }

    @Override
    public void onDisconnected(Session session) {
        callbacks.logEvent("session_disconnected", null);
        notifyDisconnected();
    }

    @Override
    public void onError(Session session, OpentokError exception) {
        // A null error still logs session_failed, without extras and without a Crashlytics report,
        // before disconnecting.
        if(exception != null) {
            Exception innerThrowable = exception.getException();
            String errorType = exception.getErrorCode().toString();
            String errorDescription = exception.getMessage();
            // The extras text is built from a method label, the call id, the error code text and
            // the description, and the same text goes to both analytics and Crashlytics.
            StringBuilder builder = StringBuilderFactory.create("SessionListener#onError (callID = ");
            TextAppender.appendAll(builder, callId, "): ", errorType, " ");
            String extras = builder.append(errorDescription).toString();

            callbacks.logEvent("session_failed", extras);
            // Wrapping keeps the SDK's inner exception as the cause, so Crashlytics records its
            // stack trace under the extras message.
            FirebaseCrashlytics.getInstance()
                    .recordException(new Exception(extras, innerThrowable));
            notifyDisconnected();
        } else {
            callbacks.logEvent("session_failed", null);
            notifyDisconnected();
        }
    }
}
