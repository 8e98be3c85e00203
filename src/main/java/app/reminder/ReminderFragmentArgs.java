/*
 * Value holder for the reminder list screen's single argument, read from the map under the key
 * app_id.
 */
package app.reminder;

import java.util.HashMap;

public class ReminderFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getAppId() {
        return (String) this.arguments.get("app_id");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ReminderFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ReminderFragmentArgs reminderFragmentArgs = (ReminderFragmentArgs) obj;
        // Key presence is compared before the value, so an absent key and a key holding null are
        // not equal.
        if (this.arguments.containsKey("app_id") != reminderFragmentArgs.arguments.containsKey("app_id")) {
            return false;
        }
        if (getAppId() == null ? reminderFragmentArgs.getAppId() == null : getAppId().equals(reminderFragmentArgs.getAppId())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // 31 plus the appId hash, so a null or absent appId hashes to 31.
        return 31 + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReminderFragmentArgs{appId=" + getAppId() + "}";
    }
}
