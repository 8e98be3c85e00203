package com.obrenor.clientcore.network.socket.network_listener;

/** Told of each change of the socket's connection state, with the details the socket gave. */
public interface INetworkListener {
    void onNetworkStateChange(ENetworkState networkState, Object[] details);
}
