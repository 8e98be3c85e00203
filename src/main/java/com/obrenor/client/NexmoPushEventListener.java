package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;

/** Receives what a push brings: a new event, an incoming call, or the error handling it. */
public interface NexmoPushEventListener {
    void onNewEvent(NexmoEvent event);

    void onIncomingCall(NexmoCall call);

    void onError(NexmoApiError apiError);
}
