/*
 * Navigation directions that carry one ContactItem under "contact". The constructor stores it,
 * getArguments converts it to a Bundle, and equals, hashCode and toString all read it back through
 * getContact. getArguments checks the ContactItem class, not the instance: Parcelable is
 * preferred, then Serializable, and otherwise it throws UnsupportedOperationException. The branch
 * taken is therefore the same for every instance.
 */
package app.ui;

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

/**
 * Navigation action to contact detail with one required "contact" argument; getActionId() returns the fixed
 * action id.
 */
public class ContactDetailDirections implements NavDirections {
  /**
   * Raw map keyed by argument name. It is public and mutable, so any holder can change what
   * getArguments, equals and hashCode see.
   */
  public final HashMap arguments = new HashMap();
  /**
   * The marker only selects this overload and is never read.
   */
  @SuppressWarnings("unchecked")
  public ContactDetailDirections(ContactItem contact, NavDummyArgs marker) {
    // Null is rejected here. The null branch in getArguments() is reached only if the public arguments map is
    // changed directly.
    if (contact == null) {
        throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("contact", contact);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contact")) {
      ContactItem contact = (ContactItem) arguments.get("contact");
      // A null contact also takes this branch, because casting null succeeds for any type and
      // putParcelable then stores null under the key.
      if (Parcelable.class.isAssignableFrom(ContactItem.class) || contact == null) {
        __result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
      } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
        __result.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
      } else {
        // The message is built from the class and the given suffix.
        throw new UnsupportedOperationException(TypeMessageBuilder.build(ContactItem.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ContactItem getContact() {
    return (ContactItem) arguments.get("contact");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ContactDetailDirections.class != object.getClass()) {
        return false;
    }
    ContactDetailDirections that = (ContactDetailDirections) object;
    // Key presence is compared first, so an absent key and a key mapped to null are unequal even
    // though getContact returns null for both.
    if (arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
      return false;
    }
    if (getContact() != null ? !getContact().equals(that.getContact()) : that.getContact() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the contact's hash, or 0 when null, together with the fixed action id. Equal instances
    // therefore hash equally, since equals compares only the contact.
    return HashUtils.combine(getContact() != null ? getContact().hashCode() : 0, 31, 31,
        R.id.action_nav_senior_home_to_nav_contact_detail_fragment);
  }

  @Override
  public String toString() {
    return StringBuilders.withInt("ActionNavSeniorHomeToNavContactDetailFragment(actionId=",
            R.id.action_nav_senior_home_to_nav_contact_detail_fragment, "){contact=")
        .append(getContact())
        .append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_senior_home_to_nav_contact_detail_fragment;
  }
}
