/*
 * Navigation direction from the group chat screen to the participant screen, carrying a required
 * group id under the key group_id. getArguments writes the id into a Bundle as a string. equals,
 * hashCode and toString derive from that id and the fixed action id.
 */
package app.groupchat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.format.StringFormatter;
import app.util.HashUtils;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class NavToParticipantFragmentAction implements NavDirections {
    public final HashMap arguments;

    /**
     * A null id throws IllegalArgumentException, so each instance holds a non-null group_id entry.
     */
    public NavToParticipantFragmentAction(String groupId, DefaultArgsMarker marker) {
        this.arguments = new HashMap();
        if (groupId != null) {
            this.arguments.put("group_id", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"group_id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_group_chat_to_nav_participant_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Bundle uses the same group_id key as the map, so the destination reads the id under
        // that name.
        if (this.arguments.containsKey("group_id")) {
            bundle.putString("group_id", (String) this.arguments.get("group_id"));
        }
        return bundle;
    }

    public String getGroupId() {
        return (String) this.arguments.get("group_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavToParticipantFragmentAction.class != obj.getClass()) {
            return false;
        }
        NavToParticipantFragmentAction navToParticipantFragmentAction = (NavToParticipantFragmentAction) obj;
        // Key presence is compared before the ids, which are then compared with String.equals.
        if (this.arguments.containsKey("group_id") != navToParticipantFragmentAction.arguments.containsKey("group_id")) {
            return false;
        }
        return getGroupId() != null ? getGroupId().equals(navToParticipantFragmentAction.getGroupId()) : navToParticipantFragmentAction.getGroupId() == null;
    }

    @Override
    public int hashCode() {
        int groupIdHash;
        if (getGroupId() != null) {
            groupIdHash = getGroupId().hashCode();
        } else {
            groupIdHash = 0;
        }
        // The group id's hash, or 0 for a null id, is passed with the action id to
        // HashUtils.combine. Actions with equal ids therefore hash alike, consistent with equals.
        return HashUtils.combine(groupIdHash, 31, 31, R.id.action_nav_group_chat_to_nav_participant_fragment);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormatter.concat("ActionNavGroupChatToNavParticipantFragment(actionId=",
                R.id.action_nav_group_chat_to_nav_participant_fragment, "){groupId=");
        builder.append(getGroupId());
        builder.append("}");
        return builder.toString();
    }
}
