package com.obrenor.client;

/** Status of a member's call leg, from the leg status the server reports ("ringing", "completed", ...). */
public enum NexmoCallMemberStatus {
    STARTED, RINGING, ANSWERED, COMPLETED, CANCELLED, FAILED, UNKNOWN;

    /** A null status stays null; a status not listed here is UNKNOWN. */
    public static NexmoCallMemberStatus fromString(String status) {
        if (status == null) return null;
        for (NexmoCallMemberStatus value : values()) {
            if (value.name().equalsIgnoreCase(status)) return value;
        }
        return UNKNOWN;
    }
}
