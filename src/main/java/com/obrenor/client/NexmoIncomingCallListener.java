package com.obrenor.client;

public interface NexmoIncomingCallListener {
    void onIncomingCall(NexmoCall call);
}
