/*
 * Navigation directions from the conversation list to a group chat, carrying one required group
 * id. The id is stored in a map at construction and copied into a Bundle by getArguments. Together
 * with the fixed action id, it drives equality, hashing and the text form.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.text.StringBuilders;
import app.util.HashUtils;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class ConversationListToGroupChatAction implements NavDirections {
    public final HashMap arguments;

    /**
     * A null group id is rejected with IllegalArgumentException before anything is stored, so the
     * constructor never leaves the map holding a null id.
     */
    public ConversationListToGroupChatAction(String str, Object marker) {
        this.arguments = new HashMap();
        if (str == null) {
            throw new IllegalArgumentException(
                    "Argument \"groupId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("groupId", str);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_conversation_list_to_nav_group_chat;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only a present key is copied; the constructor always puts one.
        if (arguments.containsKey("groupId")) {
            bundle.putString("groupId", (String) arguments.get("groupId"));
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public String getGroupId() {
        return (String) arguments.get("groupId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        Class<?> cls = object.getClass();
        // The class match is exact, so subclasses never compare equal.
        if (ConversationListToGroupChatAction.class != cls) {
            return false;
        }
        ConversationListToGroupChatAction actionNavConversationListToNavGroupChat = (ConversationListToGroupChatAction) object;
        // Both sides must agree on whether the key exists before the ids are compared.
        if (arguments.containsKey("groupId") != actionNavConversationListToNavGroupChat.arguments.containsKey(
                "groupId")) {
            return false;
        }
        // The ids are compared null-safely: two null ids match, and a null id never matches a
        // non-null one.
        if (getGroupId() != null ? !getGroupId().equals(actionNavConversationListToNavGroupChat.getGroupId())
                : actionNavConversationListToNavGroupChat.getGroupId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The group id's hash, or 0 for null, is combined by HashUtils with the two 31 factors and
        // the action id.
        return HashUtils.combine(getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31,
                R.id.action_nav_conversation_list_to_nav_group_chat);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.withInt("ActionNavConversationListToNavGroupChat(actionId=",
                R.id.action_nav_conversation_list_to_nav_group_chat, "){groupId=");
        sb.append(getGroupId());
        sb.append("}");
        return sb.toString();
    }
}
