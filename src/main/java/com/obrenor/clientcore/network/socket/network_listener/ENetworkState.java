package com.obrenor.clientcore.network.socket.network_listener;

/** State of the socket connection, as its connect, disconnect and reconnect events report it. */
public enum ENetworkState {
    CONNECTING, CONNECTED, CONNECT_ERROR, CONNECT_TIMEOUT, RECONNECTING, RECONNECTED, DISCONNECTED
}
