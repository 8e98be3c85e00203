/*
 * Arguments for the remote-admin screen, kept in a map under "senior_id" and "from_setup".
 * Equality compares key presence and values for both entries.
 */
package app.ui2;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class RemoteAdminFragmentArgs {
    public final HashMap arguments = new HashMap();

    public boolean getFromSetup() {
        // The stored Boolean is unboxed, so "from_setup" must be present and non-null.
        return ((Boolean) this.arguments.get("from_setup")).booleanValue();
    }

    public String getSeniorId() {
        return (String) this.arguments.get("senior_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && RemoteAdminFragmentArgs.class == obj.getClass()) {
            RemoteAdminFragmentArgs remoteAdminFragmentArgs = (RemoteAdminFragmentArgs) obj;
            if (this.arguments.containsKey("senior_id") != remoteAdminFragmentArgs.arguments.containsKey("senior_id")) {
                return false;
            }
            if (getSeniorId() == null ? remoteAdminFragmentArgs.getSeniorId() == null : getSeniorId().equals(remoteAdminFragmentArgs.getSeniorId())) {
                // && stops the check if key presence differs; when presence matches, getFromSetup
                // is read on both sides, so both maps need the key.
                return this.arguments.containsKey("from_setup") == remoteAdminFragmentArgs.arguments.containsKey("from_setup") && getFromSetup() == remoteAdminFragmentArgs.getFromSetup();
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: seniorId null and fromSetup true give (0 + 31) * 31 + 1 = 962; with fromSetup
        // false the result is 961.
        return (((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31) + (getFromSetup() ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("RemoteAdminFragmentArgs{seniorId=").append(getSeniorId()).append(", fromSetup=")
                .append(getFromSetup()).append("}").toString();
    }
}
