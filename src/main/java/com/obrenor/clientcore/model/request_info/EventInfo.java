/*
 * Carries only the sending member's id, which Gson writes under the from key, for events that need
 * no body.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

public class EventInfo extends RequestInfo {

    @SerializedName("from")
    private final String memberId;


    public EventInfo(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }
}
