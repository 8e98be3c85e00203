package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.member.Leg;

/** The status history of a member's call leg; the last entry is its current status. */
public class LegStatusEvent extends Event {
    private static final String eventName = "leg:status:update";
    private final Leg[] history;

    public LegStatusEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo, Leg[] history) {
        super(EEventType.LEG_STATUS_UPDATE, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.history = history;
    }

    public static String getEventName() {
        return eventName;
    }

    public Leg[] getHistory() {
        return history;
    }

    public Leg getCurrent() {
        return history != null && history.length > 0 ? history[history.length - 1] : null;
    }
}
