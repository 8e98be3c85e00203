package com.lanlenex.oscar.db.model;

import java.util.Objects;

/** A picture sent in a chat (the images table). */
public class Image {
    private String imageID;
    private String url;
    private String fromUserID;
    private String toUserID;
    private String description;
    private long createdAt;

    public String getImageID() { return imageID; }
    public void setImageID(String imageID) { this.imageID = imageID; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFromUserID() { return fromUserID; }
    public void setFromUserID(String fromUserID) { this.fromUserID = fromUserID; }
    public String getToUserID() { return toUserID; }
    public void setToUserID(String toUserID) { this.toUserID = toUserID; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        Image i = (Image) o;
        return createdAt == i.createdAt && Objects.equals(imageID, i.imageID) && Objects.equals(url, i.url)
                && Objects.equals(fromUserID, i.fromUserID) && Objects.equals(toUserID, i.toUserID)
                && Objects.equals(description, i.description);
    }

    @Override
    public int hashCode() { return Objects.hash(imageID, url, fromUserID, toUserID, description, createdAt); }
}
