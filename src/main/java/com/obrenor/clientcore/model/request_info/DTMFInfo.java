/*
 * Builds the payload for sending one DTMF digit: a fixed type of audio:dtmf, the sending member
 * under from, and a body holding the digit plus the media channel it belongs to. The constructor
 * builds the nested Channel and Body itself, so callers pass only plain strings.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

public class DTMFInfo extends RequestInfo {

    @SerializedName("type") private final String type = "audio:dtmf";
    @SerializedName("from") private final String memberId;
    @SerializedName("body") private final Body body;

    public DTMFInfo(String memberId, String digit, String channelType, String rtcId) {
        this.memberId = memberId;
        // Channel takes the channel type first and the rtc id second, and the result is nested
        // inside Body under channel.
        Channel channel = new Channel(channelType, rtcId);
        this.body = new Body(digit, channel);
    }

    public class Body{
        @SerializedName("digit") private String digit;
        @SerializedName("channel") private Channel channel;

        public Body(String digit, Channel channel) {
            this.digit = digit;
            this.channel = channel;
        }
    }

    public class Channel {
        @SerializedName("type") private String type;
        @SerializedName("id") private String rtcId;

        public Channel(String type, String rtcId) {
            this.type = type;
            this.rtcId = rtcId;
        }
    }
}
