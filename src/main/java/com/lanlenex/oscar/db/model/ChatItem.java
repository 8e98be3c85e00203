/*
 * Models one group chat message: its text or picture URL, sender, group, creation time, send flag,
 * local image path, and lists of attachments, delivery and seen records. The type is one of the
 * two string constants, and isText and isImage test it. equals and hashCode cover all twelve
 * fields, so two items are equal only when every field matches, lists included.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatItem {

    /**
     * Declares no members, and nothing in this class applies it, so it does not restrict the
     * values setType accepts.
     */
    public @interface ChatItemType {
    }

    /**
     * Both checks call the constant's equals, so a null type makes isText and isImage both false.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_PICTURE = "picture";

    private String id;

    private String type;

    /**
     * url starts non-null. getPictureName, equals and hashCode call its methods directly, with no
     * null check.
     */
    private String url = "";

    private String groupID;

    private String message;

    private Date createdAt;

    private String senderID;

    /**
     * Starts as TRUE. setSent may store null, which isSent() reports as true, while equals still
     * treats null and TRUE as different.
     */
    private Boolean isSent = Boolean.TRUE;

    private String imageDiscPath;

    /**
     * Collections.emptyList() is an immutable shared list, so callers must set a new list before
     * adding entries. The setters accept null, and equals and hashCode handle a null list.
     */
    private List<GroupMessageAttachment> attachments = Collections.emptyList();

    private List<DeliveredInfo> delivered = Collections.emptyList();

    private List<SeenInfo> seen = Collections.emptyList();

    public List<GroupMessageAttachment> getAttachments() {
        return attachments;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public List<DeliveredInfo> getDelivered() {
        return delivered;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getId() {
        return id;
    }

    public String getImageDiscPath() {
        return imageDiscPath;
    }

    public String getMessage() {
        return message;
    }

    public String getPictureName() {
        // Returns the text after the last slash, so "media/2/photo.jpg" gives "photo.jpg". A URL
        // with no slash is returned whole.
        int index = url.lastIndexOf("/");
        if (index != -1) {
            return url.substring(index + 1);
        }
        return url;
    }

    public List<SeenInfo> getSeen() {
        return seen;
    }

    public String getSenderID() {
        return senderID;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isImage() {
        return TYPE_PICTURE.equals(type);
    }

    public Boolean isSent() {
        return isSent != null ? isSent : true;
    }

    public boolean isText() {
        return TYPE_TEXT.equals(type);
    }

    public void setAttachments(List<GroupMessageAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDelivered(List<DeliveredInfo> delivered) {
        this.delivered = delivered;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageDiscPath(String imageDiscPath) {
        this.imageDiscPath = imageDiscPath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeen(List<SeenInfo> seen) {
        this.seen = seen;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setSent(Boolean sent) {
        this.isSent = sent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain ChatItem.
        if (o == null || getClass() != o.getClass()) return false;

        ChatItem chatItem = (ChatItem) o;

        // id and url are dereferenced directly, while the other fields are compared null-safely.
        if (!id.equals(chatItem.id)) return false;
        if (type != null ? !type.equals(chatItem.type) : chatItem.type != null) return false;
        if (!url.equals(chatItem.url)) return false;
        if (groupID != null ? !groupID.equals(chatItem.groupID) : chatItem.groupID != null)
            return false;
        if (message != null ? !message.equals(chatItem.message) : chatItem.message != null)
            return false;
        if (createdAt != null ? !createdAt.equals(chatItem.createdAt) : chatItem.createdAt != null)
            return false;
        if (senderID != null ? !senderID.equals(chatItem.senderID) : chatItem.senderID != null)
            return false;
        if (isSent != null ? !isSent.equals(chatItem.isSent) : chatItem.isSent != null)
            return false;
        if (imageDiscPath != null ? !imageDiscPath.equals(chatItem.imageDiscPath) : chatItem.imageDiscPath != null)
            return false;
        if (attachments != null ? !attachments.equals(chatItem.attachments) : chatItem.attachments != null)
            return false;
        if (delivered != null ? !delivered.equals(chatItem.delivered) : chatItem.delivered != null)
            return false;
        return seen != null ? seen.equals(chatItem.seen) : chatItem.seen == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, in the same order, with the usual 31 multiplier, so
        // equal items hash alike. Changing any field changes the hash, so an item should not be
        // mutated while it sits in a hash set or serves as a map key.
        int result = id.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + url.hashCode();
        result = 31 * result + (groupID != null ? groupID.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (senderID != null ? senderID.hashCode() : 0);
        result = 31 * result + (isSent != null ? isSent.hashCode() : 0);
        result = 31 * result + (imageDiscPath != null ? imageDiscPath.hashCode() : 0);
        result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
        result = 31 * result + (delivered != null ? delivered.hashCode() : 0);
        result = 31 * result + (seen != null ? seen.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatItem{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", groupID='" + groupID + '\'' +
                ", message='" + message + '\'' +
                ", createdAt=" + createdAt +
                ", senderID='" + senderID + '\'' +
                ", isSent=" + isSent +
                ", imageDiscPath='" + imageDiscPath + '\'' +
                ", attachments=" + attachments +
                ", delivered=" + delivered +
                ", seen=" + seen +
                '}';
    }

}
