/*
 * Request body that pairs a reason with a clickedAt time. The time is kept as a plain String, so
 * its format is whatever the caller supplies.
 */
package com.lanlenex.oscar.model.remote.callrequest;

public class CallRequestRequest {
    private String reason;
    private String clickedAt;

    /**
     * Both values are stored exactly as given; null is not rejected.
     */
    public CallRequestRequest(String reason, String clickedAt) {
        this.reason = reason;
        this.clickedAt = clickedAt;
    }

    public String getClickedAt() {
        return clickedAt;
    }

    public String getReason() {
        return reason;
    }

    public void setClickedAt(String clickedAt) {
        this.clickedAt = clickedAt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "CallRequestRequest{" +
                "reason='" + reason + '\'' +
                ", clickedAt='" + clickedAt + '\'' +
                '}';
    }
}
