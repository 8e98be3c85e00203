package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.model.remote.GroupParticipant;

import app.converters.ChatItemConverters;
import app.launcher.AppPreferences;

/** A conversation row of local_conversation, as the conversation list shows it. */
public class LocalConversation {
    private String id;
    private String type;
    private String lastMessage;
    private String updatedAt;
    private String name;
    private String avatar;
    private String threadId;
    private String groupId;
    private String userId;
    private String phoneNumber;
    private int unreadCount;
    private boolean oneToOne;
    // The other user's online status in a one-to-one conversation; shown only, never stored.
    private transient int userStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLastMessage() { return lastMessage; }
    public void setLastMessage(String lastMessage) { this.lastMessage = lastMessage; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String threadId) { this.threadId = threadId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public boolean isOneToOne() { return oneToOne; }
    public void setOneToOne(boolean oneToOne) { this.oneToOne = oneToOne; }
    public int getUserStatus() { return userStatus; }
    public void setUserStatus(int userStatus) { this.userStatus = userStatus; }

    public boolean hasUnread() { return unreadCount > 0; }

    /**
     * The conversation row for a group chat: a group shows its own name; a one-to-one chat shows
     * the other participant (name, avatar, user, phone, status). updatedAt starts at the chat's
     * creation time, in the ISO-8601 UTC text the list parses.
     */
    public static LocalConversation createFromGroup(GroupChat chat, AppPreferences preferences) {
        LocalConversation conversation = new LocalConversation();
        conversation.id = chat.getId();
        conversation.groupId = chat.getId();
        conversation.name = chat.getName();
        conversation.oneToOne = chat.isOneToOne();
        conversation.updatedAt = ChatItemConverters.fromDate(chat.getCreatedAt());
        if (!chat.isOneToOne()) conversation.type = "oscar_group";
        if (chat.isOneToOne() && chat.getParticipants() != null) {
            for (GroupParticipant participant : chat.getParticipants()) {
                if (!participant.isMe(preferences)) {
                    conversation.name = participant.getName();
                    conversation.avatar = participant.getAvatar();
                    conversation.type = participant.getType();
                    conversation.threadId = participant.getThreadId();
                    conversation.userId = participant.getUser();
                    conversation.phoneNumber = participant.getPhoneNumber();
                    conversation.userStatus = participant.getStatus();
                }
            }
        }
        return conversation;
    }
}
