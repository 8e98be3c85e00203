/*
 * Receives events for member synchronization and a notice that the conversation expired.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.Event;

public interface NexmoMemberSyncronizerListener {
    void handleEvent(Event event);
    void conversationExpired();
}
