/*
 * Holds the edit-phone-contact screen's single argument, a ContactItem under "contact", and
 * compares, hashes and prints it.
 */
package app.ui2;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.HashMap;

import app.text.StringBuilderFactory;

public class EditPhoneContactArgs {
    public final HashMap arguments = new HashMap();

    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditPhoneContactArgs.class != obj.getClass()) {
            return false;
        }
        EditPhoneContactArgs fragmentArgs = (EditPhoneContactArgs) obj;
        if (this.arguments.containsKey("contact") != fragmentArgs.arguments.containsKey("contact")) {
            return false;
        }
        // Once both sides agree on having the key, equality follows ContactItem.equals; two
        // missing or null contacts are equal.
        if (getContact() != null) {
            if (!getContact().equals(fragmentArgs.getContact())) {
                return false;
            }
            return true;
        } else if (fragmentArgs.getContact() != null) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A null contact hashes to 31; any other contact hashes to 31 plus its own hash.
        return 31 + (getContact() != null ? getContact().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("EditPhoneContactFragmentArgs{contact=");
        sb.append(getContact());
        sb.append("}");
        return sb.toString();
    }
}
