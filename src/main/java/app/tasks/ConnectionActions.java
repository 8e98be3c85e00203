package app.tasks;

import app.socket.SocketConnection;

/** Requests the socket makes after a change on the server. */
public enum ConnectionActions {
    // A contact was added or removed: ask for the friends list again ("friends:header").
    ON_CONTACT_CHANGED;

    public void invoke(SocketConnection connection) {
        connection.isReady();
    }
}
