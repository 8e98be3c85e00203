/*
 * Builds an earmuff request for one RTC leg. The earmuff state's id becomes type, the given member
 * id fills both to and from, and the body carries the rtc id under rtc_id. The constructor logs
 * its arguments first.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.utils.logger.Log;

import messages.LogMessage;

public class RtcEarmuffInfo extends RequestInfo {

    private final static String TAG = RtcEarmuffInfo.class.getName();

    @SerializedName("type") private final String type;

    @SerializedName("to") private final String toMemberId;

    @SerializedName("from") private final String fromMemberId;

    @SerializedName("body") private final RtcEarmuffInfo.Body body;

    public RtcEarmuffInfo(String memberId, String rtcId, EEarmuffState earmuffState){
        Log.d(TAG, LogMessage.builder
                ("RctEarmuffInfo:RtcEarmuffInfo() memberId: ", memberId, " rtcId: ", rtcId, " earmuffState: ").append(earmuffState).toString());
        this.toMemberId = memberId;
        this.fromMemberId = memberId;
        this.body = new Body(rtcId);
        // A null earmuffState throws NullPointerException when getId() is called here.
        this.type = earmuffState.getId();
    }

    public class Body{
        @SerializedName("rtc_id") private final String rtcId;

        public Body(String rtcId) {
            this.rtcId = rtcId;
        }
    }
}
