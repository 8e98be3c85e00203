package com.lanlenex.oscar.db.model;

import app.launcher.AppPreferences;

import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;

import java.util.ArrayList;
import java.util.List;

/** A group chat message as the server and the socket send it. */
public class GroupChatMessage {
    private String id;
    private String groupId;
    private String sender;
    private String message;
    private String createdAt;
    private List<GroupMessageAttachment> attachments = new ArrayList<>();
    private List<DeliveredInfo> delivered = new ArrayList<>();
    private List<SeenInfo> seen = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public List<GroupMessageAttachment> getAttachments() { return attachments; }
    public void setAttachments(List<GroupMessageAttachment> attachments) { this.attachments = attachments; }
    public List<DeliveredInfo> getDelivered() { return delivered; }
    public void setDelivered(List<DeliveredInfo> delivered) { this.delivered = delivered; }
    public List<SeenInfo> getSeen() { return seen; }
    public void setSeen(List<SeenInfo> seen) { this.seen = seen; }

    /** True when the signed-in user is among those who have seen this message. */
    public boolean isSeenByMe(AppPreferences preferences) {
        if (seen != null) {
            for (SeenInfo info : seen) {
                if (preferences.isCurrentUser(info.getUser())) {
                    return true;
                }
            }
        }
        return false;
    }
}
