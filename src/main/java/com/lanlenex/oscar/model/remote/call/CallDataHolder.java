/*
 * Wraps a single CallRequestData in the field callRequest, with a plain getter and setter and no
 * other state.
 */
package com.lanlenex.oscar.model.remote.call;

import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;

public class CallDataHolder {

    private CallRequestData callRequest;

    public CallRequestData getCallRequest() {
        return callRequest;
    }

    public void setCallRequest(CallRequestData callRequest) {
        this.callRequest = callRequest;
    }
}
