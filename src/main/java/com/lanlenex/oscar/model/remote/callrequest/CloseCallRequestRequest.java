/*
 * Request body that names one call request by its id. The id is its only field, and toString
 * prints it in quotes.
 */
package com.lanlenex.oscar.model.remote.callrequest;

public class CloseCallRequestRequest {
    private String callRequestId;

    /**
     * The id is stored as given; null is not rejected.
     */
    public CloseCallRequestRequest(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    public String getCallRequestId() {
        return callRequestId;
    }

    public void setCallRequestId(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    @Override
    public String toString() {
        return "CloseCallRequestRequest{" +
                "callRequestId='" + callRequestId + '\'' +
                '}';
    }
}
