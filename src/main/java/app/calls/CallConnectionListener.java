/*
 * Links CallManager to two callback paths of the call client. As an Rx Consumer it takes a
 * virtual-token response, saves the token in user preferences under "virtualCallJWT" and then
 * calls loginNexmo. As the connection listener it fetches a new token when the reason is
 * TOKEN_EXPIRED, and on LOGIN it registers any pending push token.
 */
package app.calls;

import app.launcher.AppPreferences;

import com.obrenor.client.request_listener.NexmoConnectionListener;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.VirtualTokenResponse;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class CallConnectionListener
		implements NexmoConnectionListener,
		Consumer {
	public final CallManager manager;

	/**
	 * The int is not stored, so the instances CallManager creates with 0 and with 1 behave the
	 * same.
	 */
	public CallConnectionListener(CallManager callManager, int n) {
		this.manager = callManager;
	}

	@Override
	public void accept(Object object) {
		CallManager callManager = this.manager;
		Response response = (Response) object;
		AppPreferences appPreferences = callManager.prefs;
		// The cast assumes the response data is a VirtualTokenResponse; any other payload throws
		// ClassCastException inside the subscriber.
		String string2 = ((VirtualTokenResponse) response.getData()).getToken();
		appPreferences.userPrefs.edit().putString("virtualCallJWT", string2).apply();
		callManager.loginNexmo();
	}

	@Override
	public void onConnectionStatusChange(NexmoConnectionListener.ConnectionStatus connectionStatus, NexmoConnectionListener.ConnectionStatusReason connectionStatusReason) {
		CallManager callManager = this.manager;
		Objects.toString(connectionStatus);
		Objects.toString(connectionStatusReason);
		// Only the reason is switched on; the status value itself does not pick a branch.
		switch (connectionStatusReason) {
			case TOKEN_EXPIRED:
				// Starts the cycle fetchVirtualToken, then accept, then loginNexmo.
				callManager.fetchVirtualToken();
				break;
			case LOGIN: {
				String token = callManager.pendingToken;
				// When no push token is pending, the LOGIN event does nothing.
				if (token != null) {
					callManager.pendingToken = token;
					callManager.nexmoClient.enablePushNotifications(token, new CallRequestListener(callManager));
				}
				break;
			}
			default:
				break;
		}
	}
}
