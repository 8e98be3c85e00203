package app.projects.subscription;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.format.StringFormatter;
import app.util.HashUtils;
import com.lanlenex.silvertech.R;

import java.util.HashMap;

/**
 * Navigation directions for the projectSubscription-to-addMember action, carrying one required
 * "userID" argument.
 */
public class ProjectSubscriptionToAddMemberArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Null userID is rejected here, so every instance holds a non-null userID; the marker
     * parameter is not read.
     */
    public ProjectSubscriptionToAddMemberArgs(String userID, Object marker) {
        if (userID == null) {
            throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("userID", userID);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is always present after construction, so the Bundle always carries "userID".
        if (this.arguments.containsKey("userID")) {
            __result.putString("userID", (String) this.arguments.get("userID"));
        }
        return __result;
    }

    public String getUserID() {
        return (String) this.arguments.get("userID");
    }

    @Override
    public int getActionId() {
        return R.id.action_projectSubscription_to_addMember;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ProjectSubscriptionToAddMemberArgs.class != object.getClass()) {
            return false;
        }
        ProjectSubscriptionToAddMemberArgs that = (ProjectSubscriptionToAddMemberArgs) object;
        // Equal only when both hold the key and the userIDs match by equals().
        if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
            return false;
        }
        return getUserID() == null ? that.getUserID() == null : getUserID().equals(that.getUserID());
    }

    @Override
    public int hashCode() {
        // A null userID hashes as 0 before being combined with the action id.
        int hashCode = getUserID() != null ? getUserID().hashCode() : 0;
        return HashUtils.combine(hashCode, 31, 31, R.id.action_projectSubscription_to_addMember);
    }

    @Override
    public String toString() {
        // For userID "abc" this gives
        // "ActionProjectSubscriptionToAddMember(actionId=<id>){userID=abc}".
        StringBuilder builder = StringFormatter.startBuilder("ActionProjectSubscriptionToAddMember(actionId=",
                R.id.action_projectSubscription_to_addMember, "){userID=");
        builder.append(getUserID());
        builder.append("}");
        return builder.toString();
    }
}
