/*
 * Holds the owner_id and app_id navigation arguments of the medications list screen, read from a
 * Bundle. Both keys must be present and owner_id must be non-null, but app_id may be stored as
 * null. The getters read from the values map, and equals, hashCode and toString are built on them.
 */
package app.medication;

import android.os.Bundle;

import java.util.HashMap;

import app.ui2.BundleKeyChecker;

public class ListMedicationsFragmentArgs {
    public final HashMap values = new HashMap();

    public static ListMedicationsFragmentArgs fromBundle(Bundle bundle) {
        ListMedicationsFragmentArgs listMedicationsFragmentArgs = new ListMedicationsFragmentArgs();
        // owner_id is checked first, so when both keys are missing the owner_id error is thrown.
        if (BundleKeyChecker.hasBundleKey(ListMedicationsFragmentArgs.class, bundle, "owner_id")) {
            String string = bundle.getString("owner_id");
            if (string != null) {
                listMedicationsFragmentArgs.values.put("owner_id", string);
                if (bundle.containsKey("app_id")) {
                    // app_id is stored unchecked, so getAppId can return null even though the key
                    // is present.
                    listMedicationsFragmentArgs.values.put("app_id", bundle.getString("app_id"));
                    return listMedicationsFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"owner_id\" is missing and does not have an android:defaultValue");
    }

    public String getAppId() {
        return (String) this.values.get("app_id");
    }

    public String getOwnerId() {
        return (String) this.values.get("owner_id");
    }

    public int hashCode() {
        // Computed as (31 + hash(owner)) * 31 + hash(app), with nulls counting 0; for owner "a"
        // (hash 97) and a null app it is 128 * 31 = 3968.
        return (((getOwnerId() != null ? getOwnerId().hashCode() : 0) + 31) * 31) + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    public String toString() {
        return "ListMedicationsFragmentArgs{ownerId=" + getOwnerId() + ", appId=" + getAppId() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ListMedicationsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ListMedicationsFragmentArgs listMedicationsFragmentArgs = (ListMedicationsFragmentArgs) obj;
        // Key presence is compared before the values. This matters here because app_id can be
        // stored as null, and that differs from a map with no app_id key.
        if (this.values.containsKey("owner_id") != listMedicationsFragmentArgs.values.containsKey("owner_id")) {
            return false;
        }
        if (getOwnerId() != null) {
            if (!getOwnerId().equals(listMedicationsFragmentArgs.getOwnerId())) {
                return false;
            }
        } else if (listMedicationsFragmentArgs.getOwnerId() != null) {
            return false;
        }
        if (this.values.containsKey("app_id") != listMedicationsFragmentArgs.values.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null) {
            if (!getAppId().equals(listMedicationsFragmentArgs.getAppId())) {
                return false;
            }
        } else if (listMedicationsFragmentArgs.getAppId() != null) {
            return false;
        }
        return true;
    }
}
