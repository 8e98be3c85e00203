/*
 * Navigation action from the dial-up screen to the add-phone-contact screen, carrying one string
 * argument, "number". The constructor always stores the key, even for a null number, and
 * getArguments copies it into a Bundle under the same key. Equality and hashing depend only on
 * that argument, since the action id is constant for the class.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import app.util.HashUtils;
import app.format.StringFormatter;

import java.util.HashMap;

public class DialUpToAddPhoneContactAction implements NavDirections {
    public final HashMap arguments;

    /**
     * The second parameter is never read; only the number is stored.
     */
    public DialUpToAddPhoneContactAction(String number, EmptyFragmentArgs marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("number", number);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A stored null still passes this check, so the Bundle then holds the key with a null
        // value.
        if (this.arguments.containsKey("number")) {
            bundle.putString("number", (String) this.arguments.get("number"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_dial_up_to_nav_add_phone_contact;
    }

    public String getNumber() {
        return (String) this.arguments.get("number");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DialUpToAddPhoneContactAction.class == obj.getClass()) {
            DialUpToAddPhoneContactAction dialUpToAddPhoneContactAction = (DialUpToAddPhoneContactAction) obj;
            // Key presence is compared before the values, so a missing key and a stored null are
            // not treated as equal.
            if (this.arguments.containsKey("number") != dialUpToAddPhoneContactAction.arguments.containsKey("number")) {
                return false;
            }
            return getNumber() == null ? dialUpToAddPhoneContactAction.getNumber() == null : getNumber().equals(dialUpToAddPhoneContactAction.getNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the number's hash, 0 for null, with the fixed action id through
        // HashUtils.combine; equal actions therefore get equal hashes.
        return HashUtils.combine(getNumber() != null ? getNumber().hashCode() : 0, 31, 31, R.id.action_nav_dial_up_to_nav_add_phone_contact);
    }

    @Override
    public String toString() {
        // Produces text of the form ActionNavDialUpToNavAddPhoneContact(actionId=...){number=...}.
        return StringFormatter.concat("ActionNavDialUpToNavAddPhoneContact(actionId=",
                R.id.action_nav_dial_up_to_nav_add_phone_contact, "){number=").append(getNumber()).append("}").toString();
    }
}
