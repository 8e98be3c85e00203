/*
 * Holds the two string navigation arguments of the daily medications screen, owner_id and app_id,
 * read from a Bundle. fromBundle is the only shown way to fill the values map; the getters read
 * from that map, and equals, hashCode and toString are built on those getters. Both keys are
 * required and neither may map to null, so an instance from fromBundle always holds two non-null
 * strings.
 */
package app.medication;

import android.os.Bundle;

import java.util.HashMap;

import app.ui2.BundleKeyChecker;

public class DailyMedicationsFragmentArgs {
    /**
     * Keyed by argument name; values are Strings and are cast on read by the getters.
     */
    public final HashMap values = new HashMap();

    public static DailyMedicationsFragmentArgs fromBundle(Bundle bundle) {
        DailyMedicationsFragmentArgs dailyMedicationsFragmentArgs = new DailyMedicationsFragmentArgs();
        // owner_id is checked first, so when both keys are missing the owner_id error is the one
        // thrown.
        if (BundleKeyChecker.hasBundleKey(DailyMedicationsFragmentArgs.class, bundle, "owner_id")) {
            String string = bundle.getString("owner_id");
            // A key that is present but mapped to null gets its own error, separate from an absent
            // key.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            }
            dailyMedicationsFragmentArgs.values.put("owner_id", string);
            if (bundle.containsKey("app_id")) {
                String string2 = bundle.getString("app_id");
                if (string2 != null) {
                    dailyMedicationsFragmentArgs.values.put("app_id", string2);
                    return dailyMedicationsFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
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
        // Computed as (31 + hash(owner)) * 31 + hash(app), with 0 for a null value; with both null
        // the result is 31 * 31 = 961.
        return (((getOwnerId() != null ? getOwnerId().hashCode() : 0) + 31) * 31) + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    public String toString() {
        return "DailyMedicationsFragmentArgs{ownerId=" + getOwnerId() + ", appId=" + getAppId() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DailyMedicationsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        DailyMedicationsFragmentArgs dailyMedicationsFragmentArgs = (DailyMedicationsFragmentArgs) obj;
        // Key presence is compared before the values, so a map holding a key differs from one
        // lacking it even when both getters return null.
        if (this.values.containsKey("owner_id") != dailyMedicationsFragmentArgs.values.containsKey("owner_id")) {
            return false;
        }
        if (getOwnerId() != null) {
            if (!getOwnerId().equals(dailyMedicationsFragmentArgs.getOwnerId())) {
                return false;
            }
        } else if (dailyMedicationsFragmentArgs.getOwnerId() != null) {
            return false;
        }
        if (this.values.containsKey("app_id") != dailyMedicationsFragmentArgs.values.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null) {
            if (!getAppId().equals(dailyMedicationsFragmentArgs.getAppId())) {
                return false;
            }
        } else if (dailyMedicationsFragmentArgs.getAppId() != null) {
            return false;
        }
        return true;
    }
}
