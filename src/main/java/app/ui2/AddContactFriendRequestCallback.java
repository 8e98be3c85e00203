/*
 * Rx consumer that updates an AddContactFragment after a friend-request call for one contact; the
 * emitted value is ignored. Variant 0 marks the contact as having a pending request. Any other
 * variant clears that mark and announces the cancellation through a local broadcast named
 * "friendRequestCancel". Both variants close the progress dialog and refresh the contact adapter
 * so the row redraws with the new flag.
 */
package app.ui2;

import android.content.Intent;

import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.db.model.ContactItem;

public final class AddContactFriendRequestCallback implements io.reactivex.functions.Consumer {
    public final ContactItem contact;
    public final AddContactFragment fragment;
    public final int variant;

    public AddContactFriendRequestCallback(AddContactFragment addContactFragment, ContactItem contactItem, int variant) {
        this.variant = variant;
        this.fragment = addContactFragment;
        this.contact = contactItem;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                AddContactFragment fragment = this.fragment;
                ContactItem contact = this.contact;
                fragment.dismissProgressDialog();
                // The flag is set before notifyDataSetChanged so the adapter redraws with the
                // pending state.
                contact.setHasWaitingFriendRequest(true);
                fragment.contactAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                AddContactFragment fragment = this.fragment;
                ContactItem contact = this.contact;
                contact.setHasWaitingFriendRequest(false);
                fragment.contactAdapter.notifyDataSetChanged();
                fragment.dismissProgressDialog();
                Intent intent = new Intent("friendRequestCancel");
                // The broadcast carries the current session's user id as "from" and the contact's
                // id as "to"; it goes only to receivers registered with the LocalBroadcastManager
                // of the fragment's activity.
                intent.putExtra("from", fragment.contactSession.getUserId());
                intent.putExtra("to", contact.getId());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                return;
            }
        }
    }
}
