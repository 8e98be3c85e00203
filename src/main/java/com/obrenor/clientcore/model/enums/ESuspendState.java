package com.obrenor.clientcore.model.enums;

/** Mute state; the id is both the request type and the socket event name. */
public enum ESuspendState {
    ON("audio:mute:on"), OFF("audio:mute:off");

    private final String id;

    ESuspendState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }

    public static EMediaActionState toEMediaActionState(String id) {
        return ON.id.equals(id) ? EMediaActionState.ON : EMediaActionState.OFF;
    }
}
