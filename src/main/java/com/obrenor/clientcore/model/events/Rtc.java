/*
 * Holds an RTC id, which Gson fills from the JSON field "rtc_id". The only constructor is private
 * and nothing here calls it, so instances come from reflection such as Gson's.
 */
package com.obrenor.clientcore.model.events;

import com.google.gson.annotations.SerializedName;

import com.obrenor.utils.logger.Log;

public class Rtc {

    private static final String TAG = Rtc.class.getName();

    @SerializedName(value = "rtc_id")
    private final String id;

    private Rtc(String rtcId) {
        Log.d(TAG, "Rtc:Rtc() with rtcId: " + rtcId);
        this.id = rtcId;
    }

    public String getId() {
        return id;
    }

    public String toString() {
        return "Rtc{" + "id='" + this.id + '\'' + '}';
    }
}
