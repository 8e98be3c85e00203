/*
 * Adapts one socket.io event to a fixed ENetworkState. A separate instance is registered for each
 * event.
 */
package com.obrenor.clientcore.network.socket.network_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;

public class NetworkStateRouter implements Emitter.Listener {
    private static final String TAG = NetworkStateRouter.class.getName();

    private final ENetworkState networkState;
    private final INetworkListener networkListener;

    public NetworkStateRouter(ENetworkState networkState, INetworkListener networkListener) {
        this.networkState = networkState;
        this.networkListener = networkListener;
    }

    @Override
    final public void call(Object... args) {
        Log.d(TAG, "NetworkStateRouter: new state: " + networkState);
        networkListener.onNetworkStateChange(networkState, args);
    }
}
