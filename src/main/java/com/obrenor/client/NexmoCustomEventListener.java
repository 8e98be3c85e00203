package com.obrenor.client;

public interface NexmoCustomEventListener {
    void onCustomEvent(NexmoCustomEvent event);
}
