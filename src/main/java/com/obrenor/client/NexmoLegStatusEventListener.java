package com.obrenor.client;

public interface NexmoLegStatusEventListener {
    void onLegStatusEvent(NexmoLegStatusEvent event);
}
