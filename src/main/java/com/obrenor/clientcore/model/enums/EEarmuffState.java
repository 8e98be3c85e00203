package com.obrenor.clientcore.model.enums;

/** Earmuff state; the id is both the request type and the socket event name. */
public enum EEarmuffState {
    ON("audio:earmuff:on"), OFF("audio:earmuff:off");

    private final String id;

    EEarmuffState(String id) {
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
