package app.actions;

import android.view.View;

import com.lanlenex.oscar.db.model.ContactItem;

/**
 * Delete-related clicks for one contact. Kind 0 is the delete action and 1 the option action. Any
 * other value falls through to the extra action.
 */
public final class ContactOptionClickListener implements View.OnClickListener{

    public final int kind;
    public final ContactListAdapter.FriendContactViewHolder owner;
    public final ContactItem contact;

    public ContactOptionClickListener(ContactListAdapter.FriendContactViewHolder owner, ContactItem contact, int kind) {
        this.kind=kind;
        this.owner = owner;
        this.contact = contact;
    }

    // ContactListener's method names do not match their roles in the fragments that implement it:
    // onAcceptOrRejectRequest is the one that offers to remove the contact.
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                owner.outer.listener.onItemClicked(contact);
                break;
            case 1:
                owner.outer.listener.onCancelFriendRequest(contact);
                break;
            default:
                owner.outer.listener.onAcceptOrRejectRequest(contact);
                break;
        }

    }

}
