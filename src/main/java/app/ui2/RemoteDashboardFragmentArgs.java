/*
 * Holds the remote dashboard's single argument, the senior id, under the key "senior_id", and
 * compares, hashes and prints it.
 */
package app.ui2;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class RemoteDashboardFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getSeniorId() {
        // The key has an underscore, unlike the "seniorId" key used by the add-contact arguments,
        // so code filling this map must use "senior_id".
        return (String) this.arguments.get("senior_id");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteDashboardFragmentArgs.class != obj.getClass()) {
            return false;
        }
        RemoteDashboardFragmentArgs fragmentArgs = (RemoteDashboardFragmentArgs) obj;
        if (this.arguments.containsKey("senior_id") != fragmentArgs.arguments.containsKey("senior_id")) {
            return false;
        }
        if (getSeniorId() != null) {
            if (!getSeniorId().equals(fragmentArgs.getSeniorId())) {
                return false;
            }
            return true;
        } else if (fragmentArgs.getSeniorId() != null) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A null or missing id hashes to 31; any other id hashes to 31 plus the string's hash.
        return 31 + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("RemoteDashboardFragmentArgs{seniorId=");
        sb.append(getSeniorId());
        sb.append("}");
        return sb.toString();
    }
}
