/*
 * Wraps an array of CallRequestResponseData under the field name callRequests; the setter and
 * getter store and hand back the same array without copying it.
 */
package com.lanlenex.oscar.model.remote.callrequest;

public class CallRequestsData {
    private CallRequestResponseData[] callRequests;

    public CallRequestResponseData[] getCallRequests() {
        return callRequests;
    }

    public void setCallRequests(CallRequestResponseData[] callRequests) {
        this.callRequests = callRequests;
    }
}
