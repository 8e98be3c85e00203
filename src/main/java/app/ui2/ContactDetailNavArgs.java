/*
 * Carries the contact for the navigation action from the contacts list to the contact detail
 * screen. The constructor stores a required ContactItem in an argument map, getArguments copies it
 * into a Bundle, and getActionId names the action. equals, hashCode and toString all read the same
 * map, so two instances holding equal contacts compare equal and hash alike.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.text.StringBuilders;
import app.text.TypeMessageBuilder;
import app.util.HashUtils;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.HashMap;

public class ContactDetailNavArgs implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * The EmptyArgs parameter is never read; a null contact throws IllegalArgumentException before
     * anything is stored.
     */
    public ContactDetailNavArgs(ContactItem contactItem, EmptyArgs unused) {
        if (contactItem == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contact", contactItem);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contact")) {
            ContactItem contactItem = (ContactItem) this.arguments.get("contact");
            // The Parcelable test on the class comes first, so a Parcelable ContactItem is always
            // stored that way; a null contact also takes this branch and is put as a null
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || contactItem == null) {
                bundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactItem));
            } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                bundle.putSerializable("contact", (Serializable) Serializable.class.cast(contactItem));
            } else {
                // Reached only for a non-null contact whose class implements neither interface;
                // the message names the class.
                throw new UnsupportedOperationException(TypeMessageBuilder.build(ContactItem.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContactDetailNavArgs.class != obj.getClass()) {
            return false;
        }
        ContactDetailNavArgs contactDetailNavArgs = (ContactDetailNavArgs) obj;
        // Instances differ when only one of them has the contact key, even though getContact
        // returns null for a missing key.
        if (this.arguments.containsKey("contact") != contactDetailNavArgs.arguments.containsKey("contact")) {
            return false;
        }
        return getContact() == null ? contactDetailNavArgs.getContact() == null : getContact().equals(contactDetailNavArgs.getContact());
    }

    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    @Override
    public int hashCode() {
        // The contact's hash, 0 when null, is passed with two 31 factors and the action id to
        // HashUtils.combine, so the action id always affects the result.
        return HashUtils.combine(getContact() != null ? getContact().hashCode() : 0, 31, 31, R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment);
    }

    @Override
    public String toString() {
        StringBuilder a = StringBuilders.withInt("ActionNavContactsFragmentToNavContactDetailFragment(actionId=",
                R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment, "){contact=");
        a.append(getContact());
        a.append("}");
        return a.toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment;
    }
}
