/*
 * Describes one navigation action, from the remote dashboard to the contact-selection list, along
 * with the arguments it carries. The constructor validates a user ID and three contact arrays and
 * stores them in a string-keyed map. Later, getArguments copies each present entry into a Bundle
 * for the navigation component. The getters, equality, hash and text form all read back from that
 * same map.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.format.StringFormatter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import java.util.Arrays;
import java.util.HashMap;

public class RemoteDashboardToContactListDirections implements NavDirections {
    /**
     * The keys are "userID", "favourites", "oscarContacts" and "phoneContacts". The values are a
     * String and ContactItem arrays, and the getters cast without checking.
     */
    public final HashMap arguments = new HashMap();

    public RemoteDashboardToContactListDirections(String userID, ContactItem[] favourites, ContactItem[] oscarContacts, ContactItem[] phoneContacts) {
        // userID and favourites are required, and a null value for either is rejected with
        // IllegalArgumentException before the object is returned.
        if (userID == null) {
            throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("userID", userID);
        if (favourites == null) {
            throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("favourites", favourites);
        // Both optional arrays are put even when null, so their keys exist and getArguments writes
        // them to the bundle as null entries.
        this.arguments.put("oscarContacts", oscarContacts);
        this.arguments.put("phoneContacts", phoneContacts);
    }

    @Override
    public int getActionId() {
        // This resource ID identifies the action in the navigation graph that the controller
        // follows with these arguments.
        return R.id.action_nav_remote_dashboard_to_nav_select_contact_list;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied. An entry removed from arguments is left out of
        // the bundle rather than written as null.
        if (this.arguments.containsKey("userID")) {
            bundle.putString("userID", (String) this.arguments.get("userID"));
        }
        if (this.arguments.containsKey("favourites")) {
            // putParcelableArray takes a Parcelable array, so ContactItem must implement
            // Parcelable for this to compile.
            bundle.putParcelableArray("favourites", (ContactItem[]) this.arguments.get("favourites"));
        }
        if (this.arguments.containsKey("oscarContacts")) {
            bundle.putParcelableArray("oscarContacts", (ContactItem[]) this.arguments.get("oscarContacts"));
        }
        if (this.arguments.containsKey("phoneContacts")) {
            bundle.putParcelableArray("phoneContacts", (ContactItem[]) this.arguments.get("phoneContacts"));
        }
        return bundle;
    }

    public ContactItem[] getFavourites() {
        return (ContactItem[]) this.arguments.get("favourites");
    }

    public ContactItem[] getOscarContacts() {
        return (ContactItem[]) this.arguments.get("oscarContacts");
    }

    public ContactItem[] getPhoneContacts() {
        return (ContactItem[]) this.arguments.get("phoneContacts");
    }

    public String getUserID() {
        return (String) this.arguments.get("userID");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && RemoteDashboardToContactListDirections.class == object.getClass()) {
            RemoteDashboardToContactListDirections other = (RemoteDashboardToContactListDirections) object;
            // Each argument is checked in two steps, key presence and then value, so a missing key
            // and a key mapped to null are not equal.
            if (this.arguments.containsKey("userID") != other.arguments.containsKey("userID")) {
                return false;
            }
            if (this.getUserID() != null ? !this.getUserID().equals(other.getUserID()) : other.getUserID() != null) {
                return false;
            }
            if (this.arguments.containsKey("favourites") != other.arguments.containsKey("favourites")) {
                return false;
            }
            if (this.getFavourites() != null ? !this.getFavourites().equals(other.getFavourites()) : other.getFavourites() != null) {
                return false;
            }
            if (this.arguments.containsKey("oscarContacts") != other.arguments.containsKey("oscarContacts")) {
                return false;
            }
            if (this.getOscarContacts() != null ? !this.getOscarContacts().equals(other.getOscarContacts()) : other.getOscarContacts() != null) {
                return false;
            }
            if (this.arguments.containsKey("phoneContacts") != other.arguments.containsKey("phoneContacts")) {
                return false;
            }
            if (this.getPhoneContacts() != null ? !this.getPhoneContacts().equals(other.getPhoneContacts()) : other.getPhoneContacts() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so null optional lists still hash. The fields
        // are combined in the order userID, favourites, oscarContacts, phoneContacts, with each
        // step multiplying by 31, and the constant is folded in last. For example, userID "a"
        // (hash 97) gives a seed of 128.
        int result = (this.getUserID() != null ? this.getUserID().hashCode() : 0) + 31;
        result = result * 31 + Arrays.hashCode(this.getFavourites());
        result = result * 31 + Arrays.hashCode(this.getOscarContacts());
        result = result * 31 + Arrays.hashCode(this.getPhoneContacts());
        return result * 31 + 2131296429;
    }

    @Override
    public String toString() {
        // The text starts with the action's resource ID and then lists the four arguments in
        // constructor order.
        return StringFormatter.build("ActionNavRemoteDashboardToNavSelectContactList(actionId=",
                R.id.action_nav_remote_dashboard_to_nav_select_contact_list, "){userID=").append(this.getUserID())
                .append(", favourites=").append(this.getFavourites())
                .append(", oscarContacts=").append(this.getOscarContacts())
                .append(", phoneContacts=").append(this.getPhoneContacts())
                .append("}").toString();
    }

}
