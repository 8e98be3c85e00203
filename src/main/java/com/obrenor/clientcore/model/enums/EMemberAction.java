package com.obrenor.clientcore.model.enums;

/** What adding a user does: the short name is the request's action, the long name the member state asked for. */
public enum EMemberAction {
    JOIN("join", "joined"), INVITE("invite", "invited");

    private final String shortName;
    private final String longName;

    EMemberAction(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }
}
