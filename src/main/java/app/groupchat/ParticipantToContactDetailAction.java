/*
 * Navigation action from the participant screen to contact detail, carrying one ContactItem under
 * the key "contact" in a HashMap. The constructor stores the contact and rejects null.
 * getArguments turns the map into a Bundle, storing the contact as Parcelable or Serializable
 * according to what the ContactItem class implements. equals and hashCode both use the stored
 * contact, so two actions for equal contacts compare equal and hash alike. getActionId always
 * returns the same destination id.
 */
package app.groupchat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import java.io.Serializable;
import java.util.HashMap;

import app.text.TypeMessageBuilder;
import app.util.HashUtils;
import app.format.StringFormatter;

public class ParticipantToContactDetailAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ParticipantToContactDetailAction(ContactItem contactItem, DefaultArgsMarker argsMarker) {
        // Null is rejected here, so an instance built by this constructor always holds a non-null
        // contact. argsMarker is not read.
        if (contactItem == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contact", contactItem);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_participant_fragment_to_nav_contact_detail_fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contact")) {
            ContactItem contactItem = (ContactItem) this.arguments.get("contact");
            // The check is on the ContactItem class, not the instance, so every call takes the
            // same branch. The null test lets a null contact go in as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || contactItem == null) {
                bundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactItem));
            } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                bundle.putSerializable("contact", (Serializable) Serializable.class.cast(contactItem));
            } else {
                // Reached only when ContactItem implements neither interface. Since this depends
                // on the class alone, either every call throws or none does.
                throw new UnsupportedOperationException(TypeMessageBuilder.build(ContactItem.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never compares equal.
        if (obj == null || !ParticipantToContactDetailAction.class.equals(obj.getClass())) {
            return false;
        }
        ParticipantToContactDetailAction participantToContactDetailAction = (ParticipantToContactDetailAction) obj;
        if (this.arguments.containsKey("contact") != participantToContactDetailAction.arguments.containsKey("contact")) {
            return false;
        }
        // Two null contacts are equal; otherwise ContactItem.equals decides.
        if (getContact() != null) {
            z = getContact().equals(participantToContactDetailAction.getContact());
        } else if (participantToContactDetailAction.getContact() != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null contact, matching equals, and combines it with the action id.
        return HashUtils.combine(getContact() != null ? getContact().hashCode() : 0, 31, 31, R.id.action_nav_participant_fragment_to_nav_contact_detail_fragment);
    }

    @Override
    public String toString() {
        return StringFormatter.format("ActionNavParticipantFragmentToNavContactDetailFragment(actionId=", R.id.action_nav_participant_fragment_to_nav_contact_detail_fragment, "){contact=").append(getContact()).append("}").toString();
    }
}
