/*
 * Holds three string arguments for the edit medication screen, owner_id, medication_id and app_id,
 * in a map keyed by name. The map starts empty and is filled through the public field. equals,
 * hashCode and toString read through the getters, and toString labels the output
 * EditMedicationFragmentArgs.
 */
package app.medication;

import java.util.HashMap;

public class MedicationFragmentArgs {
    /**
     * An absent key and a key mapped to null both read as null through the getters, but equals
     * still tells them apart by key presence.
     */
    public final HashMap values = new HashMap();

    public String getAppId() {
        return (String) this.values.get("app_id");
    }

    public String getMedicationId() {
        return (String) this.values.get("medication_id");
    }

    public String getOwnerId() {
        return (String) this.values.get("owner_id");
    }

    public int hashCode() {
        // Computed as ((31 + hash(owner)) * 31 + hash(medication)) * 31 + hash(app), with nulls
        // counting 0; with all three null it is 31 * 31 * 31 = 29791.
        return (((((getOwnerId() != null ? getOwnerId().hashCode() : 0) + 31) * 31) + (getMedicationId() != null ? getMedicationId().hashCode() : 0)) * 31) + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    public String toString() {
        return "EditMedicationFragmentArgs{ownerId=" + getOwnerId() + ", medicationId=" + getMedicationId() + ", appId=" + getAppId() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MedicationFragmentArgs.class != obj.getClass()) {
            return false;
        }
        MedicationFragmentArgs medicationFragmentArgs = (MedicationFragmentArgs) obj;
        if (this.values.containsKey("owner_id") != medicationFragmentArgs.values.containsKey("owner_id")) {
            return false;
        }
        if (getOwnerId() != null) {
            if (!getOwnerId().equals(medicationFragmentArgs.getOwnerId())) {
                return false;
            }
        } else if (medicationFragmentArgs.getOwnerId() != null) {
            return false;
        }
        if (this.values.containsKey("medication_id") != medicationFragmentArgs.values.containsKey("medication_id")) {
            return false;
        }
        if (getMedicationId() != null) {
            if (!getMedicationId().equals(medicationFragmentArgs.getMedicationId())) {
                return false;
            }
        } else if (medicationFragmentArgs.getMedicationId() != null) {
            return false;
        }
        if (this.values.containsKey("app_id") != medicationFragmentArgs.values.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null) {
            if (!getAppId().equals(medicationFragmentArgs.getAppId())) {
                return false;
            }
        } else if (medicationFragmentArgs.getAppId() != null) {
            return false;
        }
        return true;
    }
}
