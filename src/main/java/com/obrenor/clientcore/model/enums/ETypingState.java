package com.obrenor.clientcore.model.enums;

/** Typing indication, the last segment of "text:typing:on". */
public enum ETypingState {
    ON("on"), OFF("off"), UNKNOWN("");

    private final String id;

    ETypingState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static ETypingState getState(String id) {
        for (ETypingState state : values()) {
            if (state.id.equalsIgnoreCase(id)) return state;
        }
        return UNKNOWN;
    }
}
