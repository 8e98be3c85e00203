package com.obrenor.clientcore;

/** Told when the session's connection status changes, and why. */
public interface ILoginStateListener {
    void onConnectionStatusChange(eConnectionStatus status, eConnectionStatusReason reason);

    enum eConnectionStatus {
        CONNECTED, CONNECTING, DISCONNECTED
    }

    /** The reason; those that end a session carry the error type the server sends for them. */
    enum eConnectionStatusReason {
        UNKNOWN(null), LOGIN(null), LOGOUT(null), TOKEN_REFRESHED(null),
        TOKEN_INVALID("system:error:invalid-token"), TOKEN_EXPIRED("system:error:expired-token"),
        SESSION_INVALID("session:error:invalid"), MAX_SESSIONS("session:error:max-open-sessions"),
        TERMINATED("session:terminated");

        private final String type;

        eConnectionStatusReason(String type) {
            this.type = type;
        }

        public static eConnectionStatusReason getState(String type) {
            for (eConnectionStatusReason reason : values()) {
                if (reason.type != null && reason.type.equals(type)) return reason;
            }
            return UNKNOWN;
        }
    }
}
