package com.obrenor.minirtcsdk;

/** The kinds of media a call leg carries. */
public enum EMRTCMediaType {
    AUDIO,
    VIDEO
}
