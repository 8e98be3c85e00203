package com.obrenor.clientcore.model.enums;

/** Message kind; the description is the event-type prefix ("text", "image", "event"). */
public enum EMessageType {
    TEXT("text"), IMAGE("image"), ATTACHMENT("attachment"), GENERAL("event"), UNKNOWN("");

    private final String description;

    EMessageType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
