/*
 * Navigation directions from the contact detail screen to the phone-contact editor, carrying one
 * required contact argument. The constructor stores the contact in the arguments map, getArguments
 * copies it into a Bundle under the same "contact" key for the navigation library, and getContact
 * reads it back. equals, hashCode and toString are derived from that one entry plus the fixed
 * action id.
 */
package app.contacts.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.HashMap;

import app.hashing.HashCodes;
import app.text.TypeMessageBuilder;
import app.text.StringBuilders;

public class ActionNavContactDetailFragmentToNavEditPhoneContact implements NavDirections {
    /**
     * Public and mutable; "contact" is the only key the code here writes or reads, and each method
     * below treats its presence and value as the whole state of the directions.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Null is rejected before anything is stored, so a freshly built instance holds a non-null
     * contact.
     */
    public ActionNavContactDetailFragmentToNavEditPhoneContact(ContactItem contactItem) {
        if (contactItem != null) {
            this.arguments.put("contact", contactItem);
            return;
        }
        throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contact")) {
            ContactItem contactItem = (ContactItem) this.arguments.get("contact");
            // The branch is chosen by ContactItem's declared type, not by the instance: a
            // Parcelable ContactItem is stored with putParcelable, and a null value also takes
            // this branch.
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || contactItem == null) {
                bundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactItem));
            } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                bundle.putSerializable("contact", (Serializable) Serializable.class.cast(contactItem));
            } else {
                // Reached only when the value is non-null and ContactItem implements neither
                // interface; TypeMessageBuilder builds the message from the class.
                throw new UnsupportedOperationException(TypeMessageBuilder.build(ContactItem.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNavContactDetailFragmentToNavEditPhoneContact actionNavContactDetailFragmentToNavEditPhoneContact = (ActionNavContactDetailFragmentToNavEditPhoneContact) obj;
        // Two instances differ when only one holds the key; otherwise their contacts are compared
        // with equals, and a null contact matches only another null.
        if (this.arguments.containsKey("contact") != actionNavContactDetailFragmentToNavEditPhoneContact.arguments.containsKey("contact")) {
            return false;
        }
        if (getContact() != null) {
            return getContact().equals(actionNavContactDetailFragmentToNavEditPhoneContact.getContact());
        }
        return actionNavContactDetailFragmentToNavEditPhoneContact.getContact() == null;
    }

    @Override
    public int hashCode() {
        // Mixes the contact's hash, or 0 for null, with the action id through HashCodes.combine,
        // so equal contacts give equal hashes.
        return HashCodes.combine(getContact() != null ? getContact().hashCode() : 0, 31, 31, R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact);
    }

    @Override
    public String toString() {
        return StringBuilders.withInt("ActionNavContactDetailFragmentToNavEditPhoneContact(actionId=", R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact, "){contact=").append(getContact()).append("}").toString();
    }
}
