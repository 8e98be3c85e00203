package com.obrenor.clientcore.model.enums;

/** Receipt sent for a message; the value is joined after the message type ("text" + ":seen"). */
public enum EMessageMarkers {
    DELIVERED(":delivered"), SEEN(":seen");

    private final String value;

    EMessageMarkers(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
