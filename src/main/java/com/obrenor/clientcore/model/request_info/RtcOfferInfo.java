/*
 * Holds an SDP offer under sdp next to a label field that is set at declaration, and logs the
 * offer when constructed.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import app.log.DebugLog;

import java.io.Serializable;

public class RtcOfferInfo extends RequestInfo implements Serializable {

     private final static String TAG = RtcOfferInfo.class.getName();
     @SerializedName("label") private final String label = "";
     @SerializedName("sdp") private final String offerSdp;

     public RtcOfferInfo(String sdp) {
          DebugLog.logMessage("RtcOfferInfo:RtcOfferInfo() with offerSdp: ", sdp, TAG);
          this.offerSdp = sdp;
     }

}
