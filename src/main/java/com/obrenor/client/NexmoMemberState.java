package com.obrenor.client;

import com.obrenor.clientcore.model.enums.EMemberState;

public enum NexmoMemberState {
    JOINED, INVITED, LEFT, UNKNOWN;

    public static NexmoMemberState fromCoreMemberState(EMemberState state) {
        if (state == null) return UNKNOWN;
        switch (state) {
            case JOINED: return JOINED;
            case INVITED: return INVITED;
            case LEFT: return LEFT;
            default: return UNKNOWN;
        }
    }
}
