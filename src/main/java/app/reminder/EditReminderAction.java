/*
 * Navigation directions for the reminder list's edit action: reminderId, seniorId and appId are
 * kept in a map and handed to the navigation component as a Bundle under the same keys. seniorId
 * and appId are required and checked in the constructor, while reminderId may be null, as
 * ReminderViewClickListener passes it. equals, hashCode and toString all read through the getters,
 * so two actions with the same three values are equal.
 */
package app.reminder;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class EditReminderAction implements NavDirections {
    /**
     * All three keys are present after construction, since reminderId is put even when null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The last parameter is accepted but not stored.
     */
    public EditReminderAction(String reminderId, String seniorId, String appId, ReminderNavigationMarker reminderNavigationMarker) {
        this.arguments.put("reminderId", reminderId);
        // A null seniorId or appId throws IllegalArgumentException, so no action exists without
        // both.
        if (seniorId == null) {
            throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("seniorId", seniorId);
        if (appId != null) {
            this.arguments.put("appId", appId);
            return;
        }
        throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_reminders_to_nav_reminder_edit;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // With every key present, the Bundle always holds all three, reminderId possibly as null.
        if (this.arguments.containsKey("reminderId")) {
            bundle.putString("reminderId", (String) this.arguments.get("reminderId"));
        }
        if (this.arguments.containsKey("seniorId")) {
            bundle.putString("seniorId", (String) this.arguments.get("seniorId"));
        }
        if (this.arguments.containsKey("appId")) {
            bundle.putString("appId", (String) this.arguments.get("appId"));
        }
        return bundle;
    }

    public String getReminderId() {
        return (String) this.arguments.get("reminderId");
    }

    public String getSeniorId() {
        return (String) this.arguments.get("seniorId");
    }

    public String getAppId() {
        return (String) this.arguments.get("appId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditReminderAction.class != obj.getClass()) {
            return false;
        }
        EditReminderAction editReminderAction = (EditReminderAction) obj;
        // Each argument is compared twice, first by key presence and then by value, with null
        // equal to null.
        if (this.arguments.containsKey("reminderId") != editReminderAction.arguments.containsKey("reminderId")) {
            return false;
        }
        if (getReminderId() == null ? editReminderAction.getReminderId() != null : !getReminderId().equals(editReminderAction.getReminderId())) {
            return false;
        }
        if (this.arguments.containsKey("seniorId") != editReminderAction.arguments.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() == null ? editReminderAction.getSeniorId() != null : !getSeniorId().equals(editReminderAction.getSeniorId())) {
            return false;
        }
        if (this.arguments.containsKey("appId") != editReminderAction.arguments.containsKey("appId")) {
            return false;
        }
        if (getAppId() == null ? editReminderAction.getAppId() == null : getAppId().equals(editReminderAction.getAppId())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Starts from 31, multiplies by 31 before adding each argument's hash, then adds the
        // action id; all-null arguments give 31 * 31 * 31 * 31 = 923521 plus the id.
        return (31 * ((31 * ((31 * ((getReminderId() != null ? getReminderId().hashCode() : 0) + 31)) + (getSeniorId() != null ? getSeniorId().hashCode() : 0))) + (getAppId() != null ? getAppId().hashCode() : 0))) + R.id.action_nav_reminders_to_nav_reminder_edit;
    }

    public String toString() {
        // The numeric action id is printed, not its resource name.
        return "ActionNavRemindersToNavReminderEdit(actionId=" + R.id.action_nav_reminders_to_nav_reminder_edit + "){reminderId=" + getReminderId() + ", seniorId=" + getSeniorId() + ", appId=" + getAppId() + "}";
    }
}
