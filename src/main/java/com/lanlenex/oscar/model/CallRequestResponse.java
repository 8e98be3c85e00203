/*
 * Wraps the call-request data found in a JSON response, which Gson binds to a single field.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;

public class CallRequestResponse {
    /**
     * Gson fills this field from "callRequestId", "callRequest" or "callrequest", and writes it
     * back as "callRequestId".
     */
    @SerializedName(value = "callRequestId", alternate = {"callRequest", "callrequest"})
    private CallRequestData callRequestData;

    public CallRequestData getCallRequestData() {
        return callRequestData;
    }

    public void setCallRequestData(CallRequestData callRequestData) {
        this.callRequestData = callRequestData;
    }
}
