package app.observers;

import app.socket.SeniorSocket;
import app.support.ValueCallback;

/** Watches connectivity for the socket: when the network comes back, a dropped socket reconnects. */
public final class BoundObserver implements ValueCallback<Boolean> {
    public final SeniorSocket socket;

    public BoundObserver(SeniorSocket socket) {
        this.socket = socket;
    }

    @Override
    public void invoke(Boolean connected) {
        if (connected && !socket.isConnected()) {
            socket.reconnect();
        }
    }
}
