package com.obrenor.clientcore.model.enums;

/** Sip call state, the second segment of "sip:ringing". */
public enum ESipState {
    RINGING("ringing"), ANSWERED("answered"), HANGUP("hangup"), STATUS("status"), UNKNOWN("unknown");

    private final String description;

    ESipState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static ESipState getState(String description) {
        for (ESipState state : values()) {
            if (state.description.equalsIgnoreCase(description)) return state;
        }
        return UNKNOWN;
    }
}
