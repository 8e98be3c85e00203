/*
 * Holds the contact detail screen's contact argument in a map under the key "contact" and exposes
 * it through getContact, with value equality, a hash and a string form based on that one entry.
 */
package app.contacts.detail;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.HashMap;

import app.text.StringBuilderFactory;

public class ContactDetailFragmentArgs {
    public final HashMap arguments = new HashMap();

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
        ContactDetailFragmentArgs contactDetailFragmentArgs = (ContactDetailFragmentArgs) obj;
        // The key's presence must match before the values are compared; a null contact equals only
        // a null one.
        if (this.arguments.containsKey("contact") != contactDetailFragmentArgs.arguments.containsKey("contact")) {
            return false;
        }
        if (getContact() != null) {
            return getContact().equals(contactDetailFragmentArgs.getContact());
        }
        return contactDetailFragmentArgs.getContact() == null;
    }

    @Override
    public int hashCode() {
        // Example: a null or missing contact gives 31; otherwise the result is 31 plus the
        // contact's hash, with int overflow wrapping.
        return 31 + (getContact() != null ? getContact().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("ContactDetailFragmentArgs{contact=").append(getContact()).append("}").toString();
    }
}
