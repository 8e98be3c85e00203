/*
 * Value holder for the edit-reminder screen's three string arguments, reminderId, seniorId and
 * appId, kept in a map under the same keys EditReminderAction puts into its Bundle. Nothing here
 * fills the map, so it starts empty and each getter returns null for an absent key.
 */
package app.reminder;

import java.util.HashMap;

public class EditReminderFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getReminderId() {
        return (String) this.arguments.get("reminderId");
    }

    public String getSeniorId() {
        return (String) this.arguments.get("seniorId");
    }

    public String getAppId() {
        return (String) this.arguments.get("appId");
    }

    /**
     * Compares key presence and then value for each argument, so a key stored with null differs
     * from an absent key.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditReminderFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EditReminderFragmentArgs editReminderFragmentArgs = (EditReminderFragmentArgs) obj;
        if (this.arguments.containsKey("reminderId") != editReminderFragmentArgs.arguments.containsKey("reminderId")) {
            return false;
        }
        if (getReminderId() == null ? editReminderFragmentArgs.getReminderId() != null : !getReminderId().equals(editReminderFragmentArgs.getReminderId())) {
            return false;
        }
        if (this.arguments.containsKey("seniorId") != editReminderFragmentArgs.arguments.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() == null ? editReminderFragmentArgs.getSeniorId() != null : !getSeniorId().equals(editReminderFragmentArgs.getSeniorId())) {
            return false;
        }
        if (this.arguments.containsKey("appId") != editReminderFragmentArgs.arguments.containsKey("appId")) {
            return false;
        }
        if (getAppId() == null ? editReminderFragmentArgs.getAppId() == null : getAppId().equals(editReminderFragmentArgs.getAppId())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Same folding as EditReminderAction but without the action id; all-null arguments give 31
        // * 31 * 31 = 29791. An absent key and a null value hash alike, which equal objects still
        // satisfy.
        return (31 * ((31 * ((getReminderId() != null ? getReminderId().hashCode() : 0) + 31)) + (getSeniorId() != null ? getSeniorId().hashCode() : 0))) + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Absent and null arguments both print as null.
        return "EditReminderFragmentArgs{reminderId=" + getReminderId() + ", seniorId=" + getSeniorId() + ", appId=" + getAppId() + "}";
    }
}
