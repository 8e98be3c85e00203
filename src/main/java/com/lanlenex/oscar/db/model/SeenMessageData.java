/*
 * Mutable holder pairing a message ID with a seenByUsers string; equals, hashCode and toString
 * each use both fields, so two instances holding the same two strings compare equal and hash
 * alike.
 */
package com.lanlenex.oscar.db.model;

public class SeenMessageData {

    private String messageID;

    private String seenByUsers;

    public String getMessageID() {
        return messageID;
    }

    public String getSeenByUsers() {
        return seenByUsers;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setSeenByUsers(String seenByUsers) {
        this.seenByUsers = seenByUsers;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SeenMessageData that = (SeenMessageData) o;

        // Null-safe check: two null IDs count as equal, while null against non-null differs;
        // seenByUsers is then compared the same way.
        if (messageID != null ? !messageID.equals(that.messageID) : that.messageID != null) {
            return false;
        } else {
            return !(seenByUsers != null ? !seenByUsers.equals(that.seenByUsers) : that.seenByUsers != null);
        }
    }

    @Override
    public int hashCode() {
        // Equal fields give equal hashes; with both fields null the result is 31 * 0 + 0 = 0.
        int result = messageID != null ? messageID.hashCode() : 0;
        result = 31 * result + (seenByUsers != null ? seenByUsers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SeenMessageData{" +
                "messageID='" + messageID + '\'' +
                ", seenByUsers='" + seenByUsers + '\'' +
                '}';
    }
}
