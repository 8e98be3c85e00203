/*
 * Callback telling the owner a synced conversation was not found.
 */
package com.obrenor.client;

public interface NexmoCoreEventsSynchronizerListener {

    void conversationExpired();
}
