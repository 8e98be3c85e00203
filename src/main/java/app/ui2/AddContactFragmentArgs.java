/*
 * Reads the add-contact screen's arguments out of a Bundle and keeps them in a map under
 * "seniorId" and "query". fromBundle fills the map and validates the values as it goes. The
 * getters, equals, hashCode and toString all read back from that map.
 */
package app.ui2;

import android.os.Bundle;

import app.text.StringBuilderFactory;

import java.util.HashMap;

public class AddContactFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in a fixed order: the seniorId key is present, the seniorId value is non-null,
     * then the query key is present. Each failure throws IllegalArgumentException with its own
     * message. For example, a bundle with seniorId "42" and no query key throws the query-missing
     * error, while one with query mapped to null succeeds and stores null.
     */
    public static AddContactFragmentArgs fromBundle(Bundle bundle) {
        AddContactFragmentArgs addContactFragmentArgs = new AddContactFragmentArgs();
        // hasBundleKey sets the bundle's class loader to this class's before the first value is
        // read.
        if (!BundleKeyChecker.hasBundleKey(AddContactFragmentArgs.class, bundle, "seniorId")) {
            throw new IllegalArgumentException("Required argument \"seniorId\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("seniorId") != null) {
            addContactFragmentArgs.arguments.put("seniorId", bundle.getString("seniorId"));
            if (bundle.containsKey("query")) {
                String string = bundle.getString("query");
                addContactFragmentArgs.arguments.put("query", string);
                return addContactFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue");
        } else {
            throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
        }
    }

    public String getQuery() {
        return (String) this.arguments.get("query");
    }

    public String getSeniorId() {
        return (String) this.arguments.get("seniorId");
    }

    public boolean equals(Object obj) {
        // Two instances are equal only when key presence matches for both keys and each pair of
        // values is equal or both null.
        if (this == obj) {
            return true;
        }
        if (obj == null || AddContactFragmentArgs.class != obj.getClass()) {
            return false;
        }
        AddContactFragmentArgs addContactFragmentArgs = (AddContactFragmentArgs) obj;
        if (this.arguments.containsKey("seniorId") != addContactFragmentArgs.arguments.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() != null) {
            if (!getSeniorId().equals(addContactFragmentArgs.getSeniorId())) {
                return false;
            }
        } else if (addContactFragmentArgs.getSeniorId() != null) {
            return false;
        }
        if (this.arguments.containsKey("query") != addContactFragmentArgs.arguments.containsKey("query")) {
            return false;
        }
        if (getQuery() != null) {
            if (!getQuery().equals(addContactFragmentArgs.getQuery())) {
                return false;
            }
            return true;
        } else if (addContactFragmentArgs.getQuery() != null) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Computes seniorId's hash plus 31, times 31, plus query's hash, with null counting as 0;
        // when both are null the result is 31 * 31 = 961.
        return (((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31) + (getQuery() != null ? getQuery().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("AddContactFragmentArgs{seniorId=");
        sb.append(getSeniorId());
        sb.append(", query=");
        sb.append(getQuery());
        sb.append("}");
        return sb.toString();
    }
}
