/*
 * Applies list changes and app saves for a ContactSelectionFragment. As a ValueCallback, mode 0
 * merges added contacts into the fragment's pending lists and adapter, and any other mode takes
 * removed contacts out of both. As an RxJava Consumer it ignores the mode: on a UserAppsResponse
 * it queues a save of the view model's current user apps for the fragment's senior.
 */
package app.ui2;

import app.actions.ContactsAdapter;
import app.callbacks2.BoundTask;
import app.executor.ExecutorHolder;
import app.support.ValueCallback;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.db.model.ContactItem;
import app.data.UserAppSaver;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UserAppsCallback implements ValueCallback, Consumer {
    /**
     * Set at construction and never changed; only invoke branches on it.
     */
    public final int mode;
    public final ContactSelectionFragment contactFragment;

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ContactSelectionFragment contactSelectionFragment = this.contactFragment;
        UserAppsResponse userAppsResponse = (UserAppsResponse) obj;
        Objects.requireNonNull(contactSelectionFragment);
        Objects.toString(userAppsResponse);
        UserAppSaver userAppSaver = contactSelectionFragment.repository2;
        List<UserApp> userApps = contactSelectionFragment.contactViewModel.getUserApps();
        String seniorId = contactSelectionFragment.seniorId;
        // The save runs as a BoundTask on the saver's executor, not on the thread that delivered
        // the response. The saved list comes from the view model, not from the response.
        ExecutorHolder executorHolder = userAppSaver.executor;
        BoundTask boundTask = new BoundTask(userAppSaver, seniorId, userApps);
        executorHolder.executor.execute(boundTask);
    }

    @Override // app.support.ValueCallback
    public void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ContactSelectionFragment contactSelectionFragment = this.contactFragment;
                List added = (List) obj;
                Objects.requireNonNull(contactSelectionFragment);
                // A null list is ignored.
                if (added != null) {
                    Iterator it = added.iterator();
                    while (it.hasNext()) {
                        ContactItem contactItem = (ContactItem) it.next();
                        // Items already marked removed are skipped entirely: they are neither
                        // toggled nor shown.
                        if (contactSelectionFragment.isRemovedContact(contactItem)) {
                            continue;
                        }
                        contactSelectionFragment.toggleAddedContact(contactItem);
                        // Insert before the last entry when the list already holds more than one contact
                        int position = 0;
                        // The slot is worked out before the duplicate check. With [A, B, C] the
                        // size is 3, so a new item goes in at 2, between B and C. With [A] it goes
                        // in at 0. Either way, the existing last entry stays last.
                        if (contactSelectionFragment.contactAdapter.contacts.size() > 1) {
                            position = contactSelectionFragment.contactAdapter.contacts.size() - 1;
                        }
                        ContactsAdapter contactsAdapter = contactSelectionFragment.contactAdapter;
                        // An item already in the adapter is not inserted twice, even though it has
                        // already been passed to toggleAddedContact.
                        if (!contactsAdapter.contacts.contains(contactItem)) {
                            contactsAdapter.contacts.add(position, contactItem);
                            // Each insertion refreshes the whole list.
                            contactsAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                return;
            default:
                ContactSelectionFragment contactSelectionFragment2 = this.contactFragment;
                List removed = (List) obj;
                Objects.requireNonNull(contactSelectionFragment2);
                if (removed != null) {
                    Iterator it = removed.iterator();
                    while (it.hasNext()) {
                        ContactItem contactItem = (ContactItem) it.next();
                        // Each removed item goes through toggleRemovedContact before it leaves the
                        // adapter. List.remove drops only the first equal entry and does nothing
                        // if there is none.
                        contactSelectionFragment2.toggleRemovedContact(contactItem);
                        contactSelectionFragment2.contactAdapter.contacts.remove(contactItem);
                        contactSelectionFragment2.contactAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                return;
        }
    }

    public UserAppsCallback(ContactSelectionFragment contactSelectionFragment, int mode) {
        this.mode = mode;
        this.contactFragment = contactSelectionFragment;
    }
}
