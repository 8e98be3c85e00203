/*
 * Wraps one chat message for display, pairing the ChatItem with per-user delivery statuses, sender
 * details and a grouping flag. Methods that depend on who is reading take AppPreferences and ask
 * it whether a user id is the current user: getType combines that with the message kind to pick
 * one of four row types, getMyStatus finds the reader's status, and isSeenByMe scans the seen
 * list. chatItem must be set before any of these is called.
 */
package com.lanlenex.oscar.db.model;

import androidx.annotation.IntDef;

import com.lanlenex.oscar.model.remote.SeenInfo;

import app.launcher.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Container object to hold values for one line in a chat view
 */
public class ConversationItem {

  /**
   * Row type codes returned by getType; outgoing means sent by the current user, and image covers
   * any message whose isText is false.
   */
  public static final int INCOMING_MESSAGE = 0; // incoming text message
  public static final int INCOMING_IMAGE = 1; // incoming image
  public static final int OUTGOING_MESSAGE = 2; // outgoing text message
  public static final int OUTGOING_IMAGE = 3; // outgoing image

  private ChatItem chatItem;
  /**
   * Boxed, so it may be null, and equals and hashCode treat null as a value of its own.
   */
  private Boolean isFirstInMinsGroup;
  /**
   * Starts as an empty list, so getMyStatus can loop without a null check unless setStatuses
   * passes null.
   */
  private List<ChatItemStatus> statuses = new ArrayList<>();
  private String senderID;
  private String senderFirstName;
  private String senderAvatar;

  @ItemType
  public int getType(AppPreferences preferences) {
    // Trace: a text message whose sender is the current user gives OUTGOING_MESSAGE (2), while an
    // image from someone else gives INCOMING_IMAGE (1).
    if (isMine(preferences)) {
      return chatItem.isText() ? OUTGOING_MESSAGE : OUTGOING_IMAGE;
    } else {
      return chatItem.isText() ? INCOMING_MESSAGE : INCOMING_IMAGE;
    }
  }

  public ChatItem getChatItem() {
    return chatItem;
  }

  public void setChatItem(ChatItem chatItem) {
    this.chatItem = chatItem;
  }

  public boolean isMine(AppPreferences preferences) {
    // Uses the sender id stored on the message itself, not the senderID field of this wrapper.
    return preferences.isCurrentUser(chatItem.getSenderID());
  }

  public Boolean getFirstInMinsGroup() {
    return isFirstInMinsGroup;
  }

  public void setFirstInMinsGroup(Boolean firstInMinsGroup) {
    isFirstInMinsGroup = firstInMinsGroup;
  }

  public List<ChatItemStatus> getStatuses() {
    return statuses;
  }

  public void setStatuses(List<ChatItemStatus> statuses) {
    this.statuses = statuses;
  }

  /**
   * Finds message status for current user.
   */
  public ChatItemStatus getMyStatus(AppPreferences preferences) {
    // Returns the first status whose user is the current user.
    for (ChatItemStatus chatItemStatus : statuses) {
      if (preferences.isCurrentUser(chatItemStatus.getUserID())) {
        return chatItemStatus;
      }
    }
    // With no stored status, a new one for this message and user with status 0 is returned but not
    // added to statuses.
    ChatItemStatus myStatus = new ChatItemStatus();
    myStatus.setMessageID(chatItem.getId());
    myStatus.setUserID(preferences.getUserId());
    myStatus.setStatus(0);
    return myStatus;
  }

  public String getSenderID() {
    return senderID;
  }

  public void setSenderID(String senderID) {
    this.senderID = senderID;
  }

  public String getSenderFirstName() {
    return senderFirstName;
  }

  public void setSenderFirstName(String senderFirstName) {
    this.senderFirstName = senderFirstName;
  }

  public String getSenderAvatar() {
    return senderAvatar;
  }

  public void setSenderAvatar(String senderAvatar) {
    this.senderAvatar = senderAvatar;
  }

  public boolean isSeenByMe(AppPreferences preferences) {
    // A null seen list counts as not seen.
    if (chatItem.getSeen() != null) {
      for (SeenInfo seenInfo : chatItem.getSeen()) {
        if (preferences.isCurrentUser(seenInfo.getUser())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override public String toString() {
    return "ConversationItem{" +
        "chatItem=" + chatItem +
        ", isFirstInMinsGroup=" + isFirstInMinsGroup +
        ", statuses=" + statuses +
        ", senderID='" + senderID + '\'' +
        ", senderFirstName='" + senderFirstName + '\'' +
        ", senderAvatar='" + senderAvatar + '\'' +
        '}';
  }

  /**
   * Compares all six fields, including the status list and grouping flag, so a changed status
   * makes two wrappers of one message unequal.
   */
  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ConversationItem item = (ConversationItem) o;

    if (chatItem != null ? !chatItem.equals(item.chatItem) : item.chatItem != null)
      return false;
    if (isFirstInMinsGroup != null ? !isFirstInMinsGroup.equals(item.isFirstInMinsGroup) : item.isFirstInMinsGroup != null)
      return false;
    if (statuses != null ? !statuses.equals(item.statuses) : item.statuses != null)
      return false;
    if (senderID != null ? !senderID.equals(item.senderID) : item.senderID != null)
      return false;
    if (senderFirstName != null ? !senderFirstName.equals(item.senderFirstName) : item.senderFirstName != null)
      return false;
    return senderAvatar != null ? senderAvatar.equals(item.senderAvatar) : item.senderAvatar == null;

  }

  @Override public int hashCode() {
    // Same six fields as equals, combined with the multiplier 31, so equal items hash alike.
    int result = chatItem != null ? chatItem.hashCode() : 0;
    result = 31 * result + (isFirstInMinsGroup != null ? isFirstInMinsGroup.hashCode() : 0);
    result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
    result = 31 * result + (senderID != null ? senderID.hashCode() : 0);
    result = 31 * result + (senderFirstName != null ? senderFirstName.hashCode() : 0);
    result = 31 * result + (senderAvatar != null ? senderAvatar.hashCode() : 0);
    return result;
  }

  @IntDef({INCOMING_MESSAGE, INCOMING_IMAGE, OUTGOING_MESSAGE, OUTGOING_IMAGE})
  public @interface ItemType {
  }
}
