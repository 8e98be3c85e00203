/*
 * Holds the optional senior id argument for the contact list screen in a map, with equality, hash
 * and text all based on that one value.
 */
package app.ui2;

import java.util.HashMap;

public class ContactListFragmentArgs {

    public final HashMap arguments = new HashMap();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContactListFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ContactListFragmentArgs contactListFragmentArgs = (ContactListFragmentArgs) obj;
        // A missing key and a key mapped to null are told apart here, although getSeniorId returns
        // null for both.
        if (this.arguments.containsKey("senior_id") != contactListFragmentArgs.arguments.containsKey("senior_id")) {
            return false;
        }
        return getSeniorId() == null ? contactListFragmentArgs.getSeniorId() == null : getSeniorId().equals(contactListFragmentArgs.getSeniorId());
    }

    public String getSeniorId() {
        return (String) this.arguments.get("senior_id");
    }

    @Override
    public int hashCode() {
        // A null or missing id hashes to 31, and any other id to 31 plus its string hash.
        return 31 + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("ContactListFragmentArgs{seniorId=");
        a.append(getSeniorId());
        a.append("}");
        return a.toString();
    }
}
