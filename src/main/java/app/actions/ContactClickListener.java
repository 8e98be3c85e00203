/*
 * Click listener for ContactsAdapter rows, with its mode fixed at construction. Mode 0 reports the
 * contact as selected to the adapter's listener, and any other mode removes the contact through
 * the adapter's action target.
 */
package app.actions;

import android.view.View;

import app.ui2.ContactSelectionFragment;

import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactsAdapter owner;
    public final ContactItem contact;

    @Override
    public final void onClick(View v) {
        // Mode 0 calls the listener without a null check. ContactsAdapter only creates mode-0
        // listeners when its listener is set.
        switch (mode) {
            case 0:
                owner.listener.onContactSelected(contact);
                return;
            default:
                ContactsAdapter.ContactActionTarget contactActionTarget = owner.actionTarget;
                if (contactActionTarget != null) {
                    ContactItem contactItem = contact;
                    // A non-null actionTarget must be a ContactSelectionFragment, or this cast
                    // throws ClassCastException.
                    ContactSelectionFragment contactSelectionFragment =
                            (ContactSelectionFragment) contactActionTarget;
                    contactSelectionFragment.toggleRemovedContact(contactItem);
                    ContactsAdapter contactsAdapter =
                            contactSelectionFragment.contactAdapter;
                    // Removes the contact from the fragment's own contactAdapter, not necessarily
                    // from owner, and then redraws the whole list. With no target the click does
                    // nothing.
                    contactsAdapter.contacts.remove(contactItem);
                    contactsAdapter.notifyDataSetChanged();
                }
                return;
        }
    }

    public ContactClickListener(ContactsAdapter contactsAdapter,
                                ContactItem contactItem,
                                int n)
    {
        mode = n;
        owner = contactsAdapter;
        contact = contactItem;
    }
}
