/*
 * Turns each observed list into contact items for one section of the fragment's contact list, with
 * the section chosen by the mode set at construction. Friend requests, users and phone contacts
 * are each converted with the matching ContactItem factory, and the result replaces that section,
 * named by an item type and a header type. The default mode instead pushes the fragment's
 * contactItems to the adapter and switches between the list and the empty-list view.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.Observer;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;

public final class ContactListObserver implements Observer {
    // 0 friend requests, 1 Oscar users, 2 ready Oscar contact items, 3 phone contacts, anything else refreshes the list.
    public final int mode;
    public final ContactListFragment fragment;

    public ContactListObserver(ContactListFragment contactListFragment, int value) {
        this.mode = value;
        this.fragment = contactListFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ContactListFragment contactListFragment = this.fragment;
        // The cast happens before the switch, so every mode needs a List or null. The default mode
        // never reads it.
        List list = (List) object;
        switch (mode) {
            case 0: {
                ArrayList<ContactItem> items = new ArrayList<>();
                // This is an unchecked cast, so a list of another element type fails with
                // ClassCastException inside the loop.
                for (NotificationModel model : (List<NotificationModel>) list) {
                    items.add(ContactItem.createFriendRequest(model));
                }
                contactListFragment.replaceContacts(items, "friend_request", "friend_request_header");
                return;
            }
            case 1: {
                ArrayList<ContactItem> items = new ArrayList<>();
                for (FullUser user : (List<FullUser>) list) {
                    items.add(ContactItem.createOscarContact(user));
                }
                contactListFragment.replaceContacts(items, "oscar", "oscar_header");
                return;
            }
            case 2:
                // Modes 1 and 2 pass the same two type strings, so both target the same section.
                // Here the items arrive already built and are passed on as they are.
                contactListFragment.replaceContacts(list, "oscar", "oscar_header");
                return;
            case 3: {
                ArrayList<ContactItem> items = new ArrayList<>();
                for (PhoneContact contact : (List<PhoneContact>) list) {
                    items.add(ContactItem.createPhoneContact(contact));
                }
                contactListFragment.replaceContacts(items, "contact", "contact_header");
                return;
            }
            default:
                // Submits the fragment's own contactItems field rather than the observed value, so
                // the adapter shows that field as it stands.
                contactListFragment.contactAdapter.submitContacts(contactListFragment.contactItems);
                if (contactListFragment.contactItems.size() > 0) {
                    contactListFragment.contactList.setVisibility(View.VISIBLE);
                    contactListFragment.emptyListView.setVisibility(View.GONE);
                } else {
                    // With no contacts, the list is hidden and the empty-list view shows its
                    // text.
                    contactListFragment.emptyListView.setText(R.string.no_contacts);
                    contactListFragment.contactList.setVisibility(View.GONE);
                    contactListFragment.emptyListView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
