/*
 * Gson model of a JSON response whose getters reach into the nested channel and timestamp objects.
 * A response without "channel", "to", "from" or "timestamp" makes the matching getter throw
 * NullPointerException.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

public class KnockingCreateResponse {
    @SerializedName("id")
    private String knockingId;
    private Channel channel;
    private Timestamp timestamp;

    public String getCreatedTimestamp() {
        return timestamp.created;
    }

    public String getKnockingId() {
        return knockingId;
    }

    /**
     * Reads channel.to.number; for example, {"channel":{"to":{"number":"X"}}} yields "X".
     */
    public String getPhoneNumber() {
        return channel.to.phoneNumber;
    }

    public String getUserName() {
        return channel.from.userName;
    }

    public class Channel {
        private To to;
        private From from;

        private Channel() {}

        public class To {
            private String type;
            @SerializedName("number")
            private String phoneNumber;

            private To() {}
        }

        public class From {
            private String type;
            @SerializedName("user")
            private String userName;

            private From() {}
        }
    }

    public class Timestamp {
        private String created;

        private Timestamp() {}
    }
}
