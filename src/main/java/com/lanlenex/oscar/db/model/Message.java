package com.lanlenex.oscar.db.model;

import java.util.Objects;

/** A one-to-one text message of the legacy messages table. */
public class Message {
    private String messageID;
    private String fromUserID;
    private String toUserID;
    private long createdAt;
    private String content;
    private int status;
    private long statusTime;

    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = messageID; }
    public String getFromUserID() { return fromUserID; }
    public void setFromUserID(String fromUserID) { this.fromUserID = fromUserID; }
    public String getToUserID() { return toUserID; }
    public void setToUserID(String toUserID) { this.toUserID = toUserID; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getStatusTime() { return statusTime; }
    public void setStatusTime(long statusTime) { this.statusTime = statusTime; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message m = (Message) o;
        return createdAt == m.createdAt && status == m.status && statusTime == m.statusTime
                && Objects.equals(messageID, m.messageID) && Objects.equals(fromUserID, m.fromUserID)
                && Objects.equals(toUserID, m.toUserID) && Objects.equals(content, m.content);
    }

    @Override
    public int hashCode() { return Objects.hash(messageID, fromUserID, toUserID, createdAt, content, status, statusTime); }
}
