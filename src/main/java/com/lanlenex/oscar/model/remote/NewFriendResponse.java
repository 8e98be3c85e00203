/*
 * Holds a friend request ID together with a UsersData object. With only the implicit no-argument
 * constructor, instances are filled through setters or by deserialization. toString includes the
 * nested UsersData output.
 */
package com.lanlenex.oscar.model.remote;

public class NewFriendResponse {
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

    @Override public String toString() {
        return "NewFriendResponse{" +
               "friendRequestId='" +
               friendRequestId +
               '\'' +
               ", usersData=" +
               usersData +
               '}';
    }
}
