package com.obrenor.client;

import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.utils.TimeoutHandler;

/** A knocking request waiting for its member to join, with the timeout that gives up on it. */
public class PendingServerKnockingRequest {
    private final IKnockingMemberRequestListener listener;
    private final TimeoutHandler timeoutHandler;

    public PendingServerKnockingRequest(IKnockingMemberRequestListener listener, TimeoutHandler timeoutHandler) {
        this.listener = listener;
        this.timeoutHandler = timeoutHandler;
    }

    public IKnockingMemberRequestListener getListener() {
        return listener;
    }

    public TimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }
}
