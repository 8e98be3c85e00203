/*
 * Pairs a friend request id with the UsersData it concerns. Both are null until their setters are
 * called.
 */
package com.lanlenex.oscar.model.remote;

public class FriendRequest {
    private String friendRequestId;
    private UsersData usersData;

    public String getFriendRequestId() {
        return friendRequestId;
    }

    public UsersData getUsersData() {
        return usersData;
    }

    public void setFriendRequestId(String friendRequestId) {
        this.friendRequestId = friendRequestId;
    }

    public void setUsersData(UsersData usersData) {
        this.usersData = usersData;
    }
}
