package com.obrenor.client.request_listener;

import com.obrenor.clientcore.ILoginStateListener;

/** Told when the client's connection status changes, and why. */
public interface NexmoConnectionListener {
    void onConnectionStatusChange(ConnectionStatus connectionStatus, ConnectionStatusReason connectionStatusReason);

    enum ConnectionStatus {
        CONNECTED, CONNECTING, DISCONNECTED, UNKNOWN;

        public static ConnectionStatus fromCoreConnectionStatus(ILoginStateListener.eConnectionStatus status) {
            if (status == null) return UNKNOWN;
            switch (status) {
                case CONNECTED: return CONNECTED;
                case CONNECTING: return CONNECTING;
                case DISCONNECTED: return DISCONNECTED;
                default: return UNKNOWN;
            }
        }
    }

    enum ConnectionStatusReason {
        UNKNOWN, LOGIN, LOGOUT, TOKEN_REFRESHED, TOKEN_INVALID, TOKEN_EXPIRED, SESSION_INVALID, MAX_SESSIONS, TERMINATED, NETWORK_ERROR;

        public static ConnectionStatusReason fromCoreConnectionStatusReason(ILoginStateListener.eConnectionStatusReason reason) {
            if (reason == null) return UNKNOWN;
            switch (reason) {
                case LOGIN: return LOGIN;
                case LOGOUT: return LOGOUT;
                case TOKEN_REFRESHED: return TOKEN_REFRESHED;
                case TOKEN_INVALID: return TOKEN_INVALID;
                case TOKEN_EXPIRED: return TOKEN_EXPIRED;
                case SESSION_INVALID: return SESSION_INVALID;
                case MAX_SESSIONS: return MAX_SESSIONS;
                case TERMINATED: return TERMINATED;
                default: return UNKNOWN;
            }
        }
    }
}
