/*
 * Builds an event that points at an earlier event: a caller-chosen type, the sending member under
 * from, and a body holding the referenced event id under event_id. The constructor logs all three
 * values before storing them.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import app.log2.StringLogger;

import messages.LogMessage;

public class ReferenceEventInfo extends RequestInfo {
    @SerializedName("type") private final String type;

    @SerializedName("from") private final String fromMemberId;

    @SerializedName("body") private final ReferenceEventInfo.Body body;

    public ReferenceEventInfo(String type, String fromMemberId, String refEvent){

        StringLogger.appendAndLog(LogMessage.builder("ReferenceEventInfo::ReferenceEventInfo() type:",
                        type, "memberId:", fromMemberId, " refEvent:"),
                refEvent, "ReferenceEventInfo");

        this.type = type;
        this.fromMemberId = fromMemberId;
        this.body = new Body(refEvent);
    }

    /**
     * A non-static inner class, created from the enclosing instance in the constructor.
     */
    public class Body{
        @SerializedName("event_id") private final String refEvent;

        public Body(String refEvent) {
            this.refEvent = refEvent;
        }
    }
}
