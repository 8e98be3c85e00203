package com.obrenor.client;

public interface NexmoReceiveConversationListener {
    void onReceiveConversation(NexmoConversation conversation);
}
