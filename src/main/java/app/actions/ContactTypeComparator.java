/*
 * Orders contacts by the owning ContactListAdapter's getTypeOrder rank, with lower ranks first;
 * submitContacts uses it to sort.
 */
package app.actions;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.Comparator;

public final class ContactTypeComparator implements Comparator {
    public final ContactListAdapter owner;

    @Override
    public final int compare(Object o, Object o2) {
        ContactListAdapter contactListAdapter = owner;
        ContactItem contactItem = (ContactItem)o;
        ContactItem contactItem2 = (ContactItem)o2;
        // Names are never compared. Items of equal rank return 0, so a stable sort keeps their
        // original order.
        int typeOrder = contactListAdapter.getTypeOrder(contactItem.getType());
        int typeOrder2 = contactListAdapter.getTypeOrder(contactItem2.getType());
        if (typeOrder == typeOrder2) {
            return 0;
        }
        if (typeOrder > typeOrder2) {
            return 1;
        }
        return -1;
    }

    public ContactTypeComparator(ContactListAdapter contactListAdapter) {
        owner = contactListAdapter;
    }
}
