/*
 * Routes a click on a contact's edit controls to the host's router, passing the stored contact.
 * Kind 0 calls onEditContactClick, and any other kind calls onEditContactOptionClick.
 */
package app.actions;

import android.view.View;

import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactEditClickListener implements View.OnClickListener{

    public final int kind;
    public final CallRouter.ContactEditHost owner;
    public final ContactItem contact;

    public ContactEditClickListener(CallRouter.ContactEditHost owner, ContactItem contact, int kind) {
        this.kind=kind;
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                owner.router.contactActions.onEditContactClick(contact);
                break;
            default:
                owner.router.contactActions.onEditContactOptionClick(contact);
                break;
        }

    }

}
