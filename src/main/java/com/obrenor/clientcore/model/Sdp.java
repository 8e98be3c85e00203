/*
 * Carries SDP text and an optional type name for Gson; the one-argument constructor leaves type
 * null.
 */
package com.obrenor.clientcore.model;

import com.obrenor.clientcore.media.enums.ESdpType;

public class Sdp {
    private final String sdp;
    private final String type;

    public Sdp(String sdp) {
        this.sdp = sdp;
        type = null;
    }

    public Sdp(String sdp, ESdpType type) {
        this.sdp = sdp;
        this.type = type.getName();
    }
}
