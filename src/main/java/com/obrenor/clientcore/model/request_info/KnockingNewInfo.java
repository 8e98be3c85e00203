/*
 * Builds the request that starts a call leg from an in-app user to a phone number. The constructor
 * spreads its flat arguments across nested static classes, so Gson writes channel with id, type,
 * from and to objects, a client_ref string, and properties wrapping custom_data. All fields are
 * public final and set once during construction.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class KnockingNewInfo extends RequestInfo {

    @SerializedName("channel") public final Channel channel;

    @SerializedName("client_ref") private final String clientReference;

    @SerializedName("properties") public final Properties properties;

    public KnockingNewInfo(String clientReference, String rtcId, String channelType,
                           String callerUserName, String calleeNumber,
                           HashMap<String, Object> customData) {
        // Channel takes rtcId first and channelType second, and calleeNumber ends up in To.number.
        channel = new Channel(rtcId, channelType, callerUserName, calleeNumber);
        this.clientReference = clientReference;
        properties = new Properties(customData);

    }

    public static class Channel {

        @SerializedName("id") public final String rtcId;

        @SerializedName("type") public final String type;

        @SerializedName("to") public final To to;

        @SerializedName("from") public final From from;
        public Channel(String rtcId, String type, String callerUserName, String calleeUserID){
            this.rtcId = rtcId;

            this.type = type;
            // The from endpoint is always typed app and the to endpoint is always typed phone;
            // only the user name and the number vary per call.
            this.from = new From("app", callerUserName);
            this.to = new To("phone", calleeUserID);
        }

        public static class From {
            @SerializedName("type") public final String type;

            @SerializedName("user") public final String user;
            public From(String type, String user) {
                this.type = type;
                this.user = user;
            }
        }

        public static class To {
            @SerializedName("type") public final String type;

            @SerializedName("number") public final String number;

            public To(String type, String number){
                this.type = type;
                this.number = number;
            }
        }
    }


    public static class Properties{

        /**
         * Holds the caller's map reference as passed, not a copy.
         */
        @SerializedName("custom_data") public final HashMap<String, Object> customData;

        public Properties(HashMap<String, Object> customData) {
            this.customData = customData;

        }
    }
}
