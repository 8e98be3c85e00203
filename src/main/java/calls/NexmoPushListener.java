package calls;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoPushEventListener;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.request_listener.NexmoApiError;

import app.calls.CallManager;
import app.imaging.Logger;

/**
 * Receives what the conversation client reads out of a Nexmo push: an incoming call is shown like
 * one that arrives over the socket.
 */
public final class NexmoPushListener implements NexmoPushEventListener {
    public final CallManager callManager;

    public NexmoPushListener(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onNewEvent(NexmoEvent event) {
    }

    @Override
    public void onIncomingCall(NexmoCall call) {
        callManager.showIncomingCall(call);
    }

    @Override
    public void onError(NexmoApiError apiError) {
        Logger.debug("Nexmo push failed: %s", apiError);
    }
}
