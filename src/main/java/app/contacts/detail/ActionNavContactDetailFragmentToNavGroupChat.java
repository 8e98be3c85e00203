/*
 * Navigation directions from the contact detail screen to a group chat, carrying a required group
 * id. The constructor stores the id in the arguments map, getArguments writes it into a Bundle as
 * a String, and getGroupId reads it back; equals, hashCode and toString depend on that entry and
 * the action id.
 */
package app.contacts.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

import app.hashing.HashCodes;
import app.text.StringBuilders;

public class ActionNavContactDetailFragmentToNavGroupChat implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Only null is refused; an empty string is accepted, so a caller that needs a usable chat id
     * must check for emptiness itself.
     */
    public ActionNavContactDetailFragmentToNavGroupChat(String groupId) {
        if (groupId != null) {
            this.arguments.put("groupId", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_group_chat;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is copied only if it is present, so a map emptied from outside yields an empty
        // Bundle rather than a null entry.
        if (this.arguments.containsKey("groupId")) {
            bundle.putString("groupId", (String) this.arguments.get("groupId"));
        }
        return bundle;
    }

    public String getGroupId() {
        return (String) this.arguments.get("groupId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavContactDetailFragmentToNavGroupChat actionNavContactDetailFragmentToNavGroupChat = (ActionNavContactDetailFragmentToNavGroupChat) obj;
        // Key presence must agree first; then the ids are compared with String.equals, and null
        // matches only null.
        if (this.arguments.containsKey("groupId") != actionNavContactDetailFragmentToNavGroupChat.arguments.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null) {
            return getGroupId().equals(actionNavContactDetailFragmentToNavGroupChat.getGroupId());
        }
        return actionNavContactDetailFragmentToNavGroupChat.getGroupId() == null;
    }

    @Override
    public int hashCode() {
        return HashCodes.combine(getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31, R.id.action_nav_contact_detail_fragment_to_nav_group_chat);
    }

    @Override
    public String toString() {
        return StringBuilders.withInt("ActionNavContactDetailFragmentToNavGroupChat(actionId=", R.id.action_nav_contact_detail_fragment_to_nav_group_chat, "){groupId=").append(getGroupId()).append("}").toString();
    }
}
