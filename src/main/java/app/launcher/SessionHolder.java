package app.launcher;

import app.calls.CallSessionStore;

/** Hands the call session store to whoever updates the audio route of the running call. */
public class SessionHolder {
    public CallSessionStore service;

    public SessionHolder(CallSessionStore service) {
        this.service = service;
    }
}
