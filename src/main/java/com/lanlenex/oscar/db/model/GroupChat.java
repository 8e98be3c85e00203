package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.Date;
import java.util.Set;

/** A group chat of the user, as the server sends it and group_chat stores it. */
public class GroupChat {
    private String id;
    private String name;
    private String createdBy;
    private Date createdAt;
    private boolean isOneToOne;
    private Set<GroupParticipant> participants;
    // Null until the chat's messages have been fetched once.
    private Boolean fullyLoaded;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreatedBy() { return createdBy; }
    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public boolean isOneToOne() { return isOneToOne; }
    public void setOneToOne(boolean oneToOne) { this.isOneToOne = oneToOne; }
    public Set<GroupParticipant> getParticipants() { return participants; }
    public void setParticipants(Set<GroupParticipant> participants) { this.participants = participants; }
    public Boolean isFullyLoaded() { return fullyLoaded; }
    public void setFullyLoaded(Boolean fullyLoaded) { this.fullyLoaded = fullyLoaded; }
}
