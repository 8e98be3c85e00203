/*
 * Navigation directions to the group chat destination, carrying one required groupId argument. The
 * constructor stores a non-null id in the arguments map, and getArguments copies it into a Bundle.
 * equals, hashCode and toString are derived from the same id together with the action id.
 */
package app.notification;

import android.os.Bundle;

import com.lanlenex.silvertech.R;

import app.util.HashUtils;
import androidx.navigation.NavDirections;
import app.format.StringFormatter;

import java.util.HashMap;

public class NotificationsToGroupChatAction implements NavDirections {
    /**
     * Raw map keyed by argument name; this class puts only groupId into it.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_nav_notifications_fragment_to_nav_group_chat;
    }

    public NotificationsToGroupChatAction(String groupId, NoArgs noArgs) {
        // A null id throws IllegalArgumentException, so a successful construction always leaves a
        // groupId in the map.
        if (groupId != null) {
            this.arguments.put("groupId", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only a present key is copied, so a map without groupId gives an empty Bundle.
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
        // Compares exact classes, so a subclass instance never equals an instance of this class.
        if (obj == null || NotificationsToGroupChatAction.class != obj.getClass()) {
            return false;
        }
        NotificationsToGroupChatAction notificationsToGroupChatAction = (NotificationsToGroupChatAction) obj;
        if (this.arguments.containsKey("groupId") != notificationsToGroupChatAction.arguments.containsKey("groupId")) {
            return false;
        }
        // Null-aware comparison of ids, in which two null ids count as equal.
        if (getGroupId() == null ? notificationsToGroupChatAction.getGroupId() == null : getGroupId().equals(notificationsToGroupChatAction.getGroupId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i;
        // A null id contributes 0 to the hash.
        if (getGroupId() != null) {
            i = getGroupId().hashCode();
        } else {
            i = 0;
        }
        return HashUtils.combine(i, 31, 31, R.id.action_nav_notifications_fragment_to_nav_group_chat);
    }

    @Override
    public String toString() {
        return StringFormatter.concat("ActionNavNotificationsFragmentToNavGroupChat(actionId=", R.id.action_nav_notifications_fragment_to_nav_group_chat, "){groupId=").append(getGroupId()).append("}").toString();
    }
}
