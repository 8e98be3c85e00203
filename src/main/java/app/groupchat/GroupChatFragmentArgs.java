/*
 * Holds the groupId navigation argument for the group chat screen, read from a Bundle by
 * fromBundle, which fails fast if the key is absent or null. equals, hashCode and toString all
 * work from the single groupId entry in the arguments map.
 */
package app.groupchat;

import android.os.Bundle;

import app.text.StringBuilderFactory;
import app.ui2.BundleKeyChecker;

import java.util.HashMap;

public class GroupChatFragmentArgs {
    public final HashMap arguments;

    public GroupChatFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Throws IllegalArgumentException both when BundleKeyChecker finds the key missing and when
     * the key maps to null, so an instance returned here always holds a non-null groupId.
     */
    public static GroupChatFragmentArgs fromBundle(Bundle bundle) {
        GroupChatFragmentArgs groupChatFragmentArgs = new GroupChatFragmentArgs();
        String str = "groupId";
        if (BundleKeyChecker.hasBundleKey(GroupChatFragmentArgs.class, bundle, str)) {
            String string = bundle.getString(str);
            if (string != null) {
                groupChatFragmentArgs.arguments.put(str, string);
                return groupChatFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }

    public String getGroupId() {
        return (String) this.arguments.get("groupId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GroupChatFragmentArgs.class != obj.getClass()) {
            return false;
        }
        GroupChatFragmentArgs groupChatFragmentArgs = (GroupChatFragmentArgs) obj;
        // Key presence is compared first, so an instance from the no-argument constructor never
        // equals one built by fromBundle.
        if (this.arguments.containsKey("groupId") != groupChatFragmentArgs.arguments.containsKey("groupId")) {
            return false;
        }
        return getGroupId() != null ? getGroupId().equals(groupChatFragmentArgs.getGroupId()) : groupChatFragmentArgs.getGroupId() == null;
    }

    @Override
    public int hashCode() {
        // Example: a null groupId hashes to 31; otherwise the result is 31 plus the string's hash,
        // with int overflow wrapping.
        return 31 + (getGroupId() != null ? getGroupId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("GroupChatFragmentArgs{groupId=").append(getGroupId()).append("}").toString();
    }
}
