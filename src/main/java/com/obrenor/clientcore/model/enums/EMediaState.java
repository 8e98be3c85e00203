package com.obrenor.clientcore.model.enums;

/** Whether a member's audio or video is on, from the "true"/"false" the event carries. */
public enum EMediaState {
    MEDIA_STATE_ENABLE, MEDIA_STATE_DISABLE, MEDIA_STATE_UNKNOWN;

    public static EMediaState getState(String state) {
        if ("true".equalsIgnoreCase(state)) return MEDIA_STATE_ENABLE;
        if ("false".equalsIgnoreCase(state)) return MEDIA_STATE_DISABLE;
        return MEDIA_STATE_UNKNOWN;
    }
}
