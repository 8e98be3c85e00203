/*
 * Describes navigation from contact selection to a group chat, carrying a single required
 * "groupId" argument. The constructor rejects null. getArguments copies the value into a Bundle.
 * equals and hashCode use the argument together with the fixed action id.
 */
package app.groupchat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import app.format.StringFormatter;
import app.util.HashUtils;

import java.util.HashMap;

/**
 * Navigation action from the contact selection to a group chat.
 */
public class SelectContactToGroupChatArgs implements NavDirections {
  /**
   * Holds the arguments by name; the constructor always puts "groupId", so it is present on every
   * instance.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public SelectContactToGroupChatArgs(final String groupId, final DefaultArgsMarker directions) {
    if (groupId == null) {
      throw new IllegalArgumentException(
          "Argument \"groupId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("groupId", groupId);
  }

  @Override
  public Bundle getArguments() {
    final Bundle __result = new Bundle();
    // The key check leaves the Bundle empty if "groupId" were ever absent.
    if (arguments.containsKey("groupId")) {
      final String groupId = (String)arguments.get("groupId");
      __result.putString("groupId",
                         groupId);
    }
    return __result;
  }

  public String getGroupId() {
    return (String)arguments.get("groupId");
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }

    if (object == null || SelectContactToGroupChatArgs.class !=
                              object.getClass()) {
      return false;
    }
    final SelectContactToGroupChatArgs that =
        (SelectContactToGroupChatArgs)
            object;
    // Two instances are equal when both have or both lack "groupId" and their ids are equal, with
    // null matching null.
    return this
               .arguments
               .containsKey("groupId") ==
           that
               .arguments
               .containsKey("groupId")
           && (getGroupId() != null ? getGroupId().equals(that.getGroupId()) : that.getGroupId() == null);
  }

  @Override
  public int hashCode() {
    // Mixes the id's hash (0 for null) with the action id, so equal instances give equal hashes.
    return HashUtils.combine(
        getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31,
        R.id.action_nav_select_contact_to_nav_group_chat);
  }

  @Override
  public String toString() {
    return StringFormatter.concat(
        "ActionNavSelectContactToNavGroupChat(actionId=",
        R.id.action_nav_select_contact_to_nav_group_chat,
        "){groupId=").append(getGroupId()).append("}").toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_select_contact_to_nav_group_chat;
  }
}
