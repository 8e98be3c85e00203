/*
 * Carries a device token and a device type for push registration, which Gson writes under
 * device_token and device_type.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import app.log2.DebugLogger;

public class PushNotificationsInfo extends RequestInfo {

    /**
     * Fully qualified class name, used as the log tag. Being static, it is skipped by Gson by
     * default.
     */
    private static final String TAG = PushNotificationsInfo.class.getName();

    @SerializedName("device_token") private final String deviceToken;

    @SerializedName("device_type") private final String deviceType;

    public PushNotificationsInfo(String appName, String deviceToken, String deviceType){
        DebugLogger.logDebug("PushNotificationsInfo:PushNotificationsInfo() with deviceToken: ", deviceToken, " deviceType: ", deviceType, TAG);
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Prints only the two serialized fields.
        return "PushNotificationsInfo{" +
                "deviceToken='" + deviceToken + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
