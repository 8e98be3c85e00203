/*
 * Navigation directions from the contact detail screen to the remote-admin screen, carrying the
 * senior's id and whether navigation began in setup. The constructor puts both values into the
 * arguments map, getArguments copies each key that is present into a Bundle, and the typed getters
 * read them back. equals, hashCode and toString compare or print both values together with the
 * fixed action id.
 */
package app.contacts.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

import app.text.StringBuilders;

public class ActionNavContactDetailFragmentToNavRemoteAdmin implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Both keys are written together, and only after the id passes its null check; a null id
     * throws before anything is stored.
     */
    public ActionNavContactDetailFragmentToNavRemoteAdmin(String seniorId, boolean fromSetup) {
        if (seniorId != null) {
            this.arguments.put("senior_id", seniorId);
            this.arguments.put("from_setup", Boolean.valueOf(fromSetup));
            return;
        }
        throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_remote_admin;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("senior_id")) {
            bundle.putString("senior_id", (String) this.arguments.get("senior_id"));
        }
        if (this.arguments.containsKey("from_setup")) {
            // The stored Boolean is unboxed to a primitive for the Bundle.
            bundle.putBoolean("from_setup", ((Boolean) this.arguments.get("from_setup")).booleanValue());
        }
        return bundle;
    }

    /**
     * Unboxes directly, relying on the constructor having stored the "from_setup" key.
     */
    public boolean isFromSetup() {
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavContactDetailFragmentToNavRemoteAdmin actionNavContactDetailFragmentToNavRemoteAdmin = (ActionNavContactDetailFragmentToNavRemoteAdmin) obj;
        if (this.arguments.containsKey("senior_id") != actionNavContactDetailFragmentToNavRemoteAdmin.arguments.containsKey("senior_id")) {
            return false;
        }
        if (getSeniorId() != null) {
            if (!getSeniorId().equals(actionNavContactDetailFragmentToNavRemoteAdmin.getSeniorId())) {
                return false;
            }
        } else if (actionNavContactDetailFragmentToNavRemoteAdmin.getSeniorId() != null) {
            return false;
        }
        if (this.arguments.containsKey("from_setup") == actionNavContactDetailFragmentToNavRemoteAdmin.arguments.containsKey("from_setup") && isFromSetup() == actionNavContactDetailFragmentToNavRemoteAdmin.isFromSetup()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null senior id with fromSetup true gives ((0 + 31) * 31 + 1) * 31 = 29822,
        // plus the action id; int overflow wraps silently for large string hashes.
        return (((((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31) + (isFromSetup() ? 1 : 0)) * 31) + R.id.action_nav_contact_detail_fragment_to_nav_remote_admin;
    }

    @Override
    public String toString() {
        return StringBuilders.withInt("ActionNavContactDetailFragmentToNavRemoteAdmin(actionId=",
                R.id.action_nav_contact_detail_fragment_to_nav_remote_admin, "){seniorId=").append(getSeniorId())
                .append(", fromSetup=").append(isFromSetup()).append("}").toString();
    }
}
