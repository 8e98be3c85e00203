/*
 * Holds an SDP answer string that Gson writes under sdp. The static TAG is not part of the JSON.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RtcAnswerInfo extends RequestInfo implements Serializable {
     private final static String TAG = RtcAnswerInfo.class.getSimpleName();
     @SerializedName("sdp") private final String answerSdp;

     public RtcAnswerInfo(String sdp) {
          this.answerSdp = sdp;
     }
}
