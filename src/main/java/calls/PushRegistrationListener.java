package calls;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

import app.calls.CallManager;
import app.imaging.Logger;

/**
 * Result of registering the push token with the conversation client.
 */
public final class PushRegistrationListener implements NexmoRequestListener<Void> {
    public final CallManager callManager;

    public PushRegistrationListener(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onSuccess(Void result) {
        Logger.debug("Nexmo push registered");
    }

    @Override
    public void onError(NexmoApiError apiError) {
        Logger.debug("Nexmo push registration failed: %s", apiError);
    }
}
