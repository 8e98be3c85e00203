/*
 * Builds a mute request for one RTC leg, shaped like the earmuff request. The suspend state's id
 * becomes type, the member id fills both to and from, and the body carries the rtc id under
 * rtc_id. The constructor logs its arguments first.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.utils.logger.Log;

import messages.LogMessage;

public class RtcMuteInfo extends RequestInfo {

    private final static String TAG = RtcMuteInfo.class.getName();

    @SerializedName("type") private final String type;

    @SerializedName("to") private final String toMemberId;

    @SerializedName("from") private final String fromMemberId;

    @SerializedName("body") private final RtcMuteInfo.Body body;

    public RtcMuteInfo(String memberId, String rtcId, ESuspendState muteState){
        Log.d(TAG, LogMessage.builder
                ("RctMuteInfo:RtcMuteInfo() memberId: ", memberId, " rtcId: ", rtcId, " muteState: ").append(muteState).toString());
        this.toMemberId = memberId;
        this.fromMemberId = memberId;
        this.body = new Body(rtcId);
        // A null muteState throws NullPointerException when getId() is called here.
        this.type = muteState.getId();
    }

    public class Body{
        @SerializedName("rtc_id") private final String rtcId;

        public Body(String rtcId) {
            this.rtcId = rtcId;
        }
    }
}
