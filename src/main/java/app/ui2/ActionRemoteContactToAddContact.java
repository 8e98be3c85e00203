/*
 * Describes one navigation action, from the remote contact screen to the add-contact screen,
 * carrying a required seniorId and an optional query. The constructor stores both values in the
 * arguments map. getArguments copies them into a Bundle for the navigation library, and equals,
 * hashCode and toString all read the same map through the two getters.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.format.StringFormatter;
import app.util.HashUtils;
import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class ActionRemoteContactToAddContact implements NavDirections {
    /**
     * The keys are "seniorId" and "query". After the constructor both keys are present, with query
     * possibly mapped to null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * seniorId is checked before anything is stored, so a null seniorId throws
     * IllegalArgumentException and leaves the map empty; a null query is accepted.
     */
    public ActionRemoteContactToAddContact(String seniorId, String query, EmptyHolderOne emptyHolderOne) {
        if (seniorId != null) {
            this.arguments.put("seniorId", seniorId);
            this.arguments.put("query", query);
            return;
        }
        throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_remote_contact_to_nav_add_contact;
    }

    @Override
    public Bundle getArguments() {
        // A key is written only when it is present in the map, so a query stored as null still
        // reaches the Bundle as a null string under "query".
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("seniorId")) {
            bundle.putString("seniorId", (String) this.arguments.get("seniorId"));
        }
        if (this.arguments.containsKey("query")) {
            bundle.putString("query", (String) this.arguments.get("query"));
        }
        return bundle;
    }

    public String getSeniorId() {
        return (String) this.arguments.get("seniorId");
    }

    public String getQuery() {
        return (String) this.arguments.get("query");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionRemoteContactToAddContact.class != obj.getClass()) {
            return false;
        }
        ActionRemoteContactToAddContact actionNavRemoteContactToNavAddContact = (ActionRemoteContactToAddContact) obj;
        // Two instances are equal only when each key is present in both or absent in both, and the
        // values are equal or both null. For example, seniorId "7" with query null equals seniorId
        // "7" with query null, but not seniorId "7" with query "ann".
        if (this.arguments.containsKey("seniorId") != actionNavRemoteContactToNavAddContact.arguments.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() != null) {
            if (!getSeniorId().equals(actionNavRemoteContactToNavAddContact.getSeniorId())) {
                return false;
            }
        } else if (actionNavRemoteContactToNavAddContact.getSeniorId() != null) {
            return false;
        }
        if (this.arguments.containsKey("query") != actionNavRemoteContactToNavAddContact.arguments.containsKey("query")) {
            return false;
        }
        if (getQuery() != null) {
            if (!getQuery().equals(actionNavRemoteContactToNavAddContact.getQuery())) {
                return false;
            }
            return true;
        } else if (actionNavRemoteContactToNavAddContact.getQuery() != null) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int hashCode;
        // Takes seniorId's hash, or 0 when it is null, adds 31 and multiplies by 31, so a null
        // seniorId gives 961. That value goes to HashUtils.combine together with the query hash,
        // 31 and the action id.
        int hashCode2 = ((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31;
        if (getQuery() != null) {
            hashCode = getQuery().hashCode();
        } else {
            hashCode = 0;
        }
        return HashUtils.combine(hashCode2, hashCode, 31, R.id.action_nav_remote_contact_to_nav_add_contact);
    }

    public String toString() {
        // The prefix carries the action id. seniorId and query follow it, and StringBuilder.append
        // prints a null as "null".
        StringBuilder sb = StringFormatter.create("ActionNavRemoteContactToNavAddContact(actionId=",
                R.id.action_nav_remote_contact_to_nav_add_contact, "){seniorId=");
        sb.append(getSeniorId());
        sb.append(", query=");
        sb.append(getQuery());
        sb.append("}");
        return sb.toString();
    }
}
