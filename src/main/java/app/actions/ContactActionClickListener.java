/*
 * One click handler serves three kinds of row, chosen by the kind code fixed at construction: 0
 * and 1 for contact rows whose holders belong to ContactListAdapter, and 2 for time rows from
 * TimeFieldAdapter. onClick casts target and item back to the types the constructor stored. A kind
 * that does not match the constructor's argument types therefore fails with ClassCastException.
 */
package app.actions;

import android.view.View;

import app.medication.TimeOfDay;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.TimeFieldAdapter;
import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactActionClickListener implements View.OnClickListener{

    public final int kind;
    public final  Object target;
    public final int position;
    public final Object item;

    public ContactActionClickListener(ContactListAdapter.BaseContactViewHolder target, ContactItem item,int position, int kind) {
        this.kind=kind;
        this.target = target;
        this.item = item;
        this.position = position;

    }

    /**
     * Always sets kind 2, which onClick handles in its default branch; the time is kept as the
     * item so the picker can open at its hour and minute.
     */
    public ContactActionClickListener(TimeFieldAdapter target, int position, TimeOfDay time) {
        this.kind= 2;
        this.target = target;
        this.position = position;
        this.item = time;

    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ContactListAdapter.BaseContactViewHolder adapterHolder=(ContactListAdapter.BaseContactViewHolder)target;
                ContactItem contactItem=(ContactItem)this.item;
                // The row's owner is ContactListAdapter. Its ContactListener's method names do not
                // match their roles in the fragments that implement it: onContactSettings is the
                // one that opens the contact.
                adapterHolder.outer.listener.onContactSettings(contactItem, (int) this.position);
                break;
            case 1:
                ContactListAdapter.BaseContactViewHolder adapterHolder1=(ContactListAdapter.BaseContactViewHolder)target;
                ContactItem contactItem1=(ContactItem)this.item;
                int position1=(int)this.position;
                // While the device is offline the listener is not called, and a network error is
                // shown instead.
                if (!NumberUtils.isOnline(v.getContext())) {
                    NumberUtils.showNetworkError(v.getContext());
                }else{
                    // (onSendFriendRequest is the listener method that toggles the contact's favourite star)
                    adapterHolder1.outer.listener.onSendFriendRequest(contactItem1,position1);
                }
                break;
            default:
                TimeFieldAdapter adapter=(TimeFieldAdapter)target;
                int position2=(int)this.position;
                TimeOfDay time=(TimeOfDay)this.item;
                // With no listener set the click does nothing; a listener that is not an
                // EditMedicationFragment fails the cast.
                if (adapter.listener != null) {
                    EditMedicationFragment fragment = ((EditMedicationFragment)
                            adapter.listener);
                    // Unchecks this row before opening the picker, and the row position goes into
                    // the picker action along with the hour and minute.
                    fragment.setItemChecked(position2,false);
                    SeniorNavDirections.ActionGlobalDialogTimePicker action =
                            new SeniorNavDirections.ActionGlobalDialogTimePicker(time.hour,
                                    time.minute,position2);
                    DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
                }
                break;
        }

    }

}
