package com.obrenor.client;

public interface NexmoMessageEventListener {
    void onTextEvent(NexmoTextEvent event);

    void onAttachmentEvent(NexmoAttachmentEvent event);

    void onEventDeleted(NexmoDeletedEvent event);

    void onSeenReceipt(NexmoSeenEvent event);

    void onDeliveredReceipt(NexmoDeliveredEvent event);
}
