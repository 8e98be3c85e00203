package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EEventType;

/** Base of the media (rtc) events of a conversation. */
public class RtcEvent extends Event {
    public RtcEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo) {
        super(EEventType.RTC, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
    }
}
