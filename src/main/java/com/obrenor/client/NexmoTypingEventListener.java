package com.obrenor.client;

public interface NexmoTypingEventListener {
    void onTyping(NexmoTypingEvent event);
}
