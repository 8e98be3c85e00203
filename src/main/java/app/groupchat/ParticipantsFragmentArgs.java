/*
 * Holds fragment arguments in a map whose only key is "group_id", read through getGroupId. equals,
 * hashCode and toString all use that value.
 */
package app.groupchat;

import java.util.HashMap;

import app.text.StringBuilderFactory;

public class ParticipantsFragmentArgs {
    public final HashMap values = new HashMap();

    public String getGroupId() {
        // Returns null when the key is absent. A value that is not a String throws
        // ClassCastException.
        return (String) this.values.get("group_id");
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && ParticipantsFragmentArgs.class == obj.getClass()) {
            ParticipantsFragmentArgs participantsFragmentArgs = (ParticipantsFragmentArgs) obj;
            // An instance holding the key mapped to null is not equal to one without the key, even
            // though getGroupId returns null for both.
            if (this.values.containsKey("group_id") != participantsFragmentArgs.values.containsKey("group_id")) {
                return false;
            }
            if (getGroupId() != null) {
                z = getGroupId().equals(participantsFragmentArgs.getGroupId());
            } else if (participantsFragmentArgs.getGroupId() != null) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with no id, the hash is 31 + 0 = 31.
        return 31 + (getGroupId() != null ? getGroupId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("ParticipantsFragmentArgs{groupId=").append(getGroupId()).append("}").toString();
    }
}
