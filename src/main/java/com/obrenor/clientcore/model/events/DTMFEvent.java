/*
 * Holds a DTMF tone event, a digit and a duration, on top of the base event fields with its type
 * fixed to DTMF, and extends the base equality, hashing and text form with both values.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EEventType;

public class DTMFEvent extends Event {
    private final String digit;
    private final int duration;

    public DTMFEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo, String digit, int duration) {
        super(EEventType.DTMF, sequenceId, fromMemberId, conversationId, timestamp, eventEmbeddedInfo);
        this.digit = digit;
        this.duration = duration;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DTMFEvent)) {
            return false;
        }
        final DTMFEvent thatDTMFEvent = (DTMFEvent) o;
        // Equality first requires every base field to match, and only then compares the digit and
        // the duration.
        if (!super.equals(o)) {
            return false;
        }
        // equals and hashCode both accept a null digit.
        if (digit == null ? thatDTMFEvent.digit != null : !digit.equals(thatDTMFEvent.digit)) {
            return false;
        }
        return duration == thatDTMFEvent.duration;
    }

    public String getDigit() {
        return digit;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int hashCode() {
        // The base hash is folded in first, then each field after a multiply by 31: with a base
        // hash of 0, digit "5" (hash 53) and duration 100, the result is 53 * 31 + 100 = 1743.
        int result = super.hashCode();
        result = result * 31 + (digit != null ? digit.hashCode() : 0);
        result = result * 31 + duration;
        return result;
    }

    @Override
    public String toString() {
        return "DTMFEvent{" + "digit=" + digit + ", duration=" + duration + '}';
    }

    private static final String eventName = "audio:dtmf";

    public static String getEventName() {
        return eventName;
    }
}
