package app.session;

import app.core.AppContext;

/**
 * Session events of the app: a completed login connects the app's socket, as the start does for a
 * session it finds stored.
 */
public enum SessionEvents {
    INSTANCE;

    public void notifyLoggedIn() {
        AppContext.instance.connectSocket();
    }
}
