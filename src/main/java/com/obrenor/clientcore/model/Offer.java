/*
 * Wraps an Sdp so Gson serializes it under the JSON key "offer".
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

public class Offer {
    @SerializedName("offer")
    private final Sdp sdpOffer;

    public Offer(Sdp sdpOffer) {
        this.sdpOffer = sdpOffer;
    }
}
