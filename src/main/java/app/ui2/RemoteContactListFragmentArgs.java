/*
 * Arguments for the remote contact list screen, holding one optional "app_id" string in a map.
 * Equality and hashing depend only on that entry.
 */
package app.ui2;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class RemoteContactListFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getAppId() {
        return (String) this.arguments.get("app_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && RemoteContactListFragmentArgs.class == obj.getClass()) {
            RemoteContactListFragmentArgs remoteContactListFragmentArgs = (RemoteContactListFragmentArgs) obj;
            // A missing key and a key stored with null are unequal, although both give the same
            // hash.
            if (this.arguments.containsKey("app_id") != remoteContactListFragmentArgs.arguments.containsKey("app_id")) {
                return false;
            }
            return getAppId() == null ? remoteContactListFragmentArgs.getAppId() == null : getAppId().equals(remoteContactListFragmentArgs.getAppId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: no app id, or a null one, hashes to 31 + 0 = 31.
        return 31 + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("RemoteContactListFragmentArgs{appId=").append(getAppId()).append("}").toString();
    }
}
