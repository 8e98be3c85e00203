/*
 * Push-event listener bound to a CallManager. Incoming calls go to showIncomingCall, the same path
 * the direct incoming-call listener uses. Push errors are sent to Crashlytics.
 */
package app.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoPushEventListener;
import com.obrenor.client.request_listener.NexmoApiError;

public class CallPushEventListener
		implements NexmoPushEventListener {
	public final CallManager manager;

	public CallPushEventListener(CallManager callManager) {
		this.manager = callManager;
	}

	@Override
	public void onError(NexmoApiError nexmoApiError) {
		String string3 = nexmoApiError.getMessage();
		// The message is wrapped in a new Exception, so the recorded stack trace points at this
		// listener.
		FirebaseCrashlytics.getInstance().recordException(new Exception(string3));
	}

	@Override
	public void onIncomingCall(NexmoCall nexmoCall) {
		CallManager callManager = this.manager;
		callManager.showIncomingCall(nexmoCall);
	}

	@Override
	public void onNewEvent(NexmoEvent nexmoEvent) {
		new StringBuilder().append("New nexmo event: ").append(nexmoEvent);
	}
}
