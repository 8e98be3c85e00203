package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.ETypingState;

/** A member started or stopped typing ("text:typing:on" / "text:typing:off"). */
public class TypingEvent extends Event {
    private final ETypingState state;

    public TypingEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo, ETypingState state) {
        super(EEventType.TYPING, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.state = state;
    }

    /** The socket event name for a typing state. */
    public static String getTypeDescription(ETypingState state) {
        return "text:typing:" + state.getId();
    }

    public ETypingState getState() {
        return state;
    }
}
