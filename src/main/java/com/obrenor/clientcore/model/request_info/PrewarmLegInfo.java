/*
 * Packs an SDP and its type into an Offer under body, and sends the given member id as
 * originating_session.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.Offer;
import com.obrenor.clientcore.model.Sdp;

public class PrewarmLegInfo {

    @SerializedName("body") private final Offer bodyOffer;
    @SerializedName("originating_session") private final String session;

    public PrewarmLegInfo(String memberId, String sdp, ESdpType sdpType) {
        // The member id is the value sent as the originating session.
        this.session = memberId;
        this.bodyOffer = new Offer(new Sdp(sdp, sdpType));
    }

}
