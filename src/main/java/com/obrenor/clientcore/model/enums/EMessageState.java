package com.obrenor.clientcore.model.enums;

/** Message state; the description is the event-type suffix joined after the message type ("text" + ":seen"). */
public enum EMessageState {
    CREATED(""), DELIVERED(":delivered"), SEEN(":seen"), DELETED(":delete"), UNKNOWN(":unknown");

    private final String description;

    EMessageState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
