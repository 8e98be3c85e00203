package com.obrenor.clientcore.model.enums;

/** Rtc event; the id is the socket event name. */
public enum ERTCState {
    ANSWER("rtc:answer"), HANGUP("rtc:hangup");

    private final String id;

    ERTCState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
