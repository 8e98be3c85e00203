/*
 * Routes results from the add-contact screen back into AddContactFragment. As an RxJava Consumer,
 * mode 1 treats the value as a ContactsResponse and fills the list, while every other mode treats
 * it as a Throwable and hands it to the fragment's friend-request error handler. As a
 * ValueCallback it ignores the mode and turns a list of PhoneContact into ContactItems for the
 * same adapter.
 */
package app.ui2;

import app.support.ValueCallback;
import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AddContactCallback implements ValueCallback, Consumer {
    /**
     * Set at construction and never changed; accept branches on it, invoke does not.
     */
    public final int mode;
    public final AddContactFragment fragment;

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.mode) {
            case 1:
                // Mode 1 is the success path: progress is cleared and the select description hidden first, then the
                // empty view shows only when the response holds no contacts.
                AddContactFragment addContactFragment = this.fragment;
                ContactsResponse contactsResponse = (ContactsResponse) obj;
                addContactFragment.dismissProgressDialog();
                addContactFragment.setSelectDescriptionVisible(false); // the fragment's other boolean setter
                List<ContactItem> contacts = contactsResponse.getContacts();
                // The adapter receives the list even when it is empty, right after the empty view
                // is shown.
                addContactFragment.setEmptyStateVisible(contacts.isEmpty());
                addContactFragment.contactAdapter.submitContacts(contacts);
                return;
            case 2:
                // Modes 2, 3 and any other value except 1 take the same error path, casting the
                // value to Throwable.
                AddContactFragment.handleFriendRequestError(this.fragment, (Throwable) obj);
                return;
            case 3:
                AddContactFragment.handleFriendRequestError(this.fragment, (Throwable) obj);
                return;
            default:
                AddContactFragment.handleFriendRequestError(this.fragment, (Throwable) obj);
                return;
        }
    }

    @Override // app.support.ValueCallback
    public void invoke(Object obj) {
        AddContactFragment addContactFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(addContactFragment);
        // Each PhoneContact is wrapped in list order, so the adapter sees the contacts in the
        // order given. An element that is not a PhoneContact fails the cast with
        // ClassCastException.
        List<ContactItem> arrayList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(ContactItem.createPhoneContact((PhoneContact) it.next()));
        }
        addContactFragment.contactAdapter.submitContacts(arrayList);
    }

    public AddContactCallback(AddContactFragment addContactFragment, int mode) {
        this.mode = mode;
        this.fragment = addContactFragment;
    }
}
