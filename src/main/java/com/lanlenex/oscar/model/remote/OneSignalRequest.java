/*
 * Carries a single oneSignalId string, set through the one-argument constructor or the setter; the
 * empty constructor leaves it null.
 */
package com.lanlenex.oscar.model.remote;

public class OneSignalRequest {

    public OneSignalRequest() {
    }

    public OneSignalRequest(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }
    private String oneSignalId;

    public String getOneSignalId() {
        return oneSignalId;
    }

    public void setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }
}
