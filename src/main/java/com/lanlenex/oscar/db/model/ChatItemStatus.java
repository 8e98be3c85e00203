/*
 * Records one user's status for one message. status is an int code rising from new incoming
 * through delivered to seen. updatedAt is a string that can be set directly or from a Date. equals
 * and hashCode cover all four fields.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.util.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class ChatItemStatus {

    /**
     * setStatus stores any int without checking it against these three codes.
     */
    public static final int STATUS_INCOMING_NEW = 0;
    public static final int STATUS_DELIVERED = 1;
    public static final int STATUS_SEEN = 2;

    /**
     * Source retention means the annotation is dropped at compile time. With no members, it only
     * marks values for readers of the code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    private String messageID;

    private String userID;

    private int status;

    /**
     * Stored as a string. The Date setter formats through DateUtils, so equality compares
     * formatted text, not instants.
     */
    private String updatedAt;

    public String getMessageID() {
        return messageID;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserID() {
        return userID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = DateUtils.formatIso8601Utc(updatedAt);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatItemStatus that = (ChatItemStatus) o;

        if (status != that.status) return false;
        // messageID and userID are dereferenced directly, while updatedAt is compared null-safely.
        if (!messageID.equals(that.messageID)) return false;
        if (!userID.equals(that.userID)) return false;
        return updatedAt != null ? updatedAt.equals(that.updatedAt) : that.updatedAt == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal statuses hash alike; status enters as its
        // raw int.
        int result = messageID.hashCode();
        result = 31 * result + userID.hashCode();
        result = 31 * result + status;
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatItemStatus{" +
                "messageID='" + messageID + '\'' +
                ", userID='" + userID + '\'' +
                ", status=" + status +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

}
