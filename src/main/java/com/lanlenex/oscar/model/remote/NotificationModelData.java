/*
 * Extra data attached to a notification: the sending and receiving users, a group ID, a title and
 * an isForSenior flag. The JSON keys from and to map onto fromUser and toUser. All fields stay
 * null or false until set.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class NotificationModelData {

    @SerializedName("from") private FullUser fromUser;
    private String groupId;
    private boolean isForSenior;
    private String title;
    @SerializedName("to") private FullUser toUser;

    public FullUser getFromUser() {
        return fromUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public FullUser getToUser() {
        return toUser;
    }

    /**
     * Reads the isForSenior field, which setForSenior writes and which is false until set.
     */
    public boolean isForSenior() {
        return isForSenior;
    }

    public void setForSenior(boolean forSenior) {
        isForSenior = forSenior;
    }

    public void setFromUser(FullUser fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUser(FullUser toUser) {
        this.toUser = toUser;
    }

    /**
     * Prints both users, the flag and the title, but leaves out groupId.
     */
    @Override public String toString() {
        return "NotificationModelData{" + "fromUser=" + fromUser + ", toUser=" + toUser + ", isForSenior=" + isForSenior + ", title=" + title + '}';
    }
}
