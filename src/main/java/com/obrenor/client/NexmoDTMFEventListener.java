package com.obrenor.client;

public interface NexmoDTMFEventListener {
    void onDTMF(NexmoDTMFEvent event);
}
