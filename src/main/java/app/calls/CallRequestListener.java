/*
 * Request listener used for enabling push notifications: failures are recorded to Crashlytics with
 * the error message, success does nothing, and the CallManager argument is not kept.
 */
package app.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

public class CallRequestListener
		implements NexmoRequestListener {
	public CallRequestListener(CallManager callManager) {
	}

	@Override
	public void onError(NexmoApiError nexmoApiError) {
		String string3 = nexmoApiError.getMessage();
		FirebaseCrashlytics.getInstance().recordException(new Exception(string3));
	}

	@Override
	public void onSuccess(Object object) {
	}
}
