package com.obrenor.client;

public interface NexmoMediaEventListener {
    void onMediaEnabled(NexmoMediaEvent event);

    void onMediaDisabled(NexmoMediaEvent event);
}
