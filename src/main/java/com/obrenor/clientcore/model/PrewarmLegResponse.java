package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a prewarm leg: the rtc id of the new connection and its answer SDP. */
public class PrewarmLegResponse {
    @SerializedName("rtc_id") private final String rtcId;
    @SerializedName("answer") private final String answer;

    public PrewarmLegResponse(String rtcId, String answer) {
        this.rtcId = rtcId;
        this.answer = answer;
    }

    public String getRtcId() {
        return rtcId;
    }

    public String getAnswerSdp() {
        return answer;
    }
}
