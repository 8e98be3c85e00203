/*
 * Holds the three string arguments of a navigation action in a map and copies them into a Bundle
 * on request. The constructor stores all three keys, so getArguments, equals and hashCode find
 * each key present. Only owner_id has to be non-null; medication_id and app_id may be stored as
 * null.
 */
package app.medication;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

/**
 * Navigation action to the edit-medication destination: getActionId() returns the action id and getArguments() builds
 * the arguments Bundle.
 */
public class ActionMedicationsToEditMedication implements NavDirections {
    /**
     * Keyed by the same names the Bundle uses; values are Strings or null, and each getter casts
     * on read.
     */
    public final HashMap arguments = new HashMap();

    public ActionMedicationsToEditMedication(String ownerId, String medicationId, String appId) {
        // A null owner is rejected before any key is stored, so a half-filled map never escapes
        // the constructor.
        if (ownerId == null) {
            throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("owner_id", ownerId);
            this.arguments.put("medication_id", medicationId);
            this.arguments.put("app_id", appId);
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_medications_to_editMedication;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Each key is copied only when present; a key mapped to null still gives an entry, e.g.
        // medication_id=null leads to putString("medication_id", null).
        if (this.arguments.containsKey("owner_id")) {
            String owner_id = (String) this.arguments.get("owner_id");
            __outBundle.putString("owner_id", owner_id);
        }

        if (this.arguments.containsKey("medication_id")) {
            String medication_id = (String) this.arguments.get("medication_id");
            __outBundle.putString("medication_id", medication_id);
        }

        if (this.arguments.containsKey("app_id")) {
            String app_id = (String) this.arguments.get("app_id");
            __outBundle.putString("app_id", app_id);
        }

        return __outBundle;
    }

    public String getOwnerId() {
        return (String) this.arguments.get("owner_id");
    }

    public String getMedicationId() {
        return (String) this.arguments.get("medication_id");
    }

    public String getAppId() {
        return (String) this.arguments.get("app_id");
    }

    /**
     * Equal when the classes match exactly and, key by key, both maps agree on whether the key is
     * present and on its value. Two nulls count as equal; the first difference returns false.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionMedicationsToEditMedication that = (ActionMedicationsToEditMedication) object;
            if (this.arguments.containsKey("owner_id") != that.arguments.containsKey("owner_id")) {
                return false;
            } else if (this.getOwnerId() != null ? !this.getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
                return false;
            } else if (this.arguments.containsKey("medication_id") != that.arguments.containsKey("medication_id")) {
                return false;
            } else if (this.getMedicationId() != null ? !this.getMedicationId().equals(that.getMedicationId()) : that.getMedicationId() != null) {
                return false;
            } else if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                return false;
            } else {
                if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the three values (null counts as 0) and the action id with the multiplier 31. Key
     * presence is ignored, which still agrees with equals, because equal objects hold equal
     * values.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
        result = 31 * result + (getMedicationId() != null ? getMedicationId().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    public String toString() {
        return "ActionMedicationsToEditMedication(actionId=" + getActionId() + "){"
                + "ownerId=" + getOwnerId()
                + ", medicationId=" + getMedicationId()
                + ", appId=" + getAppId()
                + "}";
    }
}
