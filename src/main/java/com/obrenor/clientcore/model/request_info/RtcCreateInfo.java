/*
 * Builds the request that creates an RTC leg: the sending member under from, the session id under
 * originating_session, and the SDP wrapped in an Offer under body. The constructor logs its inputs
 * before storing them.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Offer;
import com.obrenor.clientcore.model.Sdp;

import app.log2.StringLogger;

import java.io.Serializable;

import messages.LogMessage;

public class RtcCreateInfo extends RequestInfo implements Serializable {

    private final static String TAG = RtcCreateInfo.class.getName();

    @SerializedName("from") private final String fromMemberId;
    @SerializedName("originating_session") private final String sessionId;
    @SerializedName("body") private final Offer offerBody;

    public RtcCreateInfo(String sessionId, String memberId, String sdp){
        StringLogger.appendAndLog(LogMessage.builder("RtcCreateInfo:RtcCreateInfo() with sessionId: ", sessionId,
                        " memberId: ", memberId, " sdp: "), sdp, TAG);
        this.sessionId = sessionId;
        this.fromMemberId = memberId;
        // Uses the one-argument Sdp constructor, whereas PrewarmLegInfo also passes an ESdpType.
        this.offerBody = new Offer(new Sdp(sdp));
    }
}
