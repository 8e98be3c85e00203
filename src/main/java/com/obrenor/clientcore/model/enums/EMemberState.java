package com.obrenor.clientcore.model.enums;

/** Member state: the id is the state as the server names it, the description the socket event name. */
public enum EMemberState {
    JOINED("JOINED", "member:joined"), INVITED("INVITED", "member:invited"), LEFT("LEFT", "member:left"), UNKNOWN("UNKNOWN", "member:unknown");

    private final String id;
    private final String description;

    EMemberState(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public static EMemberState getState(String id) {
        for (EMemberState state : values()) {
            if (state.id.equalsIgnoreCase(id)) return state;
        }
        return UNKNOWN;
    }
}
