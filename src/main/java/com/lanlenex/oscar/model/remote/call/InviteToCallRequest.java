package com.lanlenex.oscar.model.remote.call;

import java.util.List;

/** Invites users to a call. */
public class InviteToCallRequest {
    private List<String> userIds;

    public InviteToCallRequest() {
    }

    public InviteToCallRequest(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<String> getUserIds() { return userIds; }
    public void setUserIds(List<String> userIds) { this.userIds = userIds; }
}
