package app.actions;

import android.view.View;

import com.lanlenex.oscar.db.model.ContactItem;

/**
 * Friend-request row buttons. Kind 0 rejects the request and 1 accepts it; the fragments implement
 * those roles as onRemoveContact (deny) and onInviteClicked (accept).
 */
public final class FriendRequestClickListener implements View.OnClickListener {

    public final int kind;
    public final ContactListAdapter.FriendRequestViewHolder owner;
    public final ContactItem contact;

    public FriendRequestClickListener(ContactListAdapter.FriendRequestViewHolder owner, ContactItem contact, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            owner.outer.listener.onRemoveContact(contact);
        } else {
            owner.outer.listener.onInviteClicked(contact);
        }
    }
}
