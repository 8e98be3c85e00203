/*
 * Wraps one conversation entry, either a text Message or an Image, with its timestamp, status,
 * grouping flag and the other user's id. The int type, one of the four constants, decides which of
 * the two objects the id and user accessors read, so the type must match the object that was set.
 * Items sort by createdAt, oldest first.
 */
package com.lanlenex.oscar.db.model;

public class OldConversationItem implements Comparable<OldConversationItem> {

    /**
     * Marker for ints that hold one of the four constants below; it sets no retention and lists no
     * values, so it only documents which ints belong there.
     */
    public @interface ItemType {}

    /**
     * Messages are 0 and 2 and images are 1 and 3; isMessage and isImage test these pairs.
     */
    public static final int INCOMING_MESSAGE = 0;
    public static final int INCOMING_IMAGE = 1;
    public static final int OUTGOING_MESSAGE = 2;
    public static final int OUTGOING_IMAGE = 3;

    private Message message;
    private Image image;
    private long createdAt;
    /**
     * Boxed, so it stays null until setFirstInMinsGroup is called; isFirstInMinsGroup() unboxes it
     * and throws NullPointerException while it is null.
     */
    private Boolean isFirstInMinsGroup;
    private @ItemType int type;
    private Integer status;

    private String otherUserID;

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * A message type reads from message; any other type, including values outside the four
     * constants, reads from image. The same dispatch is used by getID and getToUserID.
     */
    public String getFromUserID() {
        if (isMessage()) {
            return message.getFromUserID();
        }
        else {
            return image.getFromUserID();
        }
    }

    public String getID() {
        if (isMessage()) {
            return message.getMessageID();
        }
        else {
            return image.getImageID();
        }
    }

    public Image getImage() {
        return image;
    }

    public Message getMessage() {
        return message;
    }

    public String getOtherUserID() {
        return otherUserID;
    }

    public Integer getStatus() {
        return status;
    }

    public String getToUserID() {
        if (isMessage()) {
            return message.getToUserID();
        }
        else {
            return image.getToUserID();
        }
    }

    public @ItemType int getType() {
        return type;
    }

    public boolean isFirstInMinsGroup() {
        return isFirstInMinsGroup;
    }

    public boolean isImage() {
        return type == INCOMING_IMAGE || type == OUTGOING_IMAGE;
    }

    public boolean isMessage() {
        return type == INCOMING_MESSAGE || type == OUTGOING_MESSAGE;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFirstInMinsGroup(boolean firstInMinsGroup) {
        isFirstInMinsGroup = firstInMinsGroup;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setOtherUserID(String otherUserID) {
        this.otherUserID = otherUserID;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Accepts any int; isImage and isMessage both return false for values other than 0 to 3.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "OldConversationItem{" +
                "type=" + type +
                ", message=" + message +
                ", image=" + image +
                ", createdAt=" + createdAt +
                ", isFirstInMinsGroup=" + isFirstInMinsGroup +
                ", status=" + status +
                ", otherUserID='" + otherUserID + '\'' +
                '}';
    }

    /**
     * Compares all seven fields, using null-safe checks for the object fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OldConversationItem that = (OldConversationItem) o;

        if (type != that.type)
            return false;
        if (createdAt != that.createdAt)
            return false;
        if (message != null ? !message.equals(that.message) : that.message != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        if (isFirstInMinsGroup != null ? !isFirstInMinsGroup.equals(that.isFirstInMinsGroup) : that.isFirstInMinsGroup != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null)
            return false;
        return otherUserID != null ? otherUserID.equals(that.otherUserID) : that.otherUserID == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by XORing its upper and lower halves; for
        // createdAt = 2^32 + 5, the halves 1 and 5 give 4.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (isFirstInMinsGroup != null ? isFirstInMinsGroup.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (otherUserID != null ? otherUserID.hashCode() : 0);
        return result;
    }

    /**
     * Orders by createdAt ascending using comparisons rather than subtraction, so large gaps
     * cannot overflow an int. Items with the same createdAt compare as 0 even when equals returns
     * false.
     */
    @Override
    public int compareTo(OldConversationItem o) {
        if (this.createdAt > o.getCreatedAt()) {
            return 1;
        }
        else if (this.createdAt < o.getCreatedAt()) {
            return -1;
        }
        else {
            return 0;
        }
    }
}
