package com.obrenor.client;

public interface NexmoConversationListener {
    void conversationExpired();
}
