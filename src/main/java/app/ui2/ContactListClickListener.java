/*
 * One click listener for three contact-list controls, where the constructor's mode chooses which
 * fragment action a click performs.
 */
package app.ui2;

import android.view.View;

import com.lanlenex.oscar.apps.ContactListFragment;

public final class ContactListClickListener implements View.OnClickListener {
    // 0 opens the search field, 1 starts a new chat, anything else navigates back.
    public final int mode;
    public final ContactListFragment fragment;

    public ContactListClickListener(ContactListFragment contactListFragment, int value) {
        this.mode = value;
        this.fragment = contactListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Un-iconifying expands the SearchView so the user can type at once.
            case 0: fragment.searchView.setIconified(false);
                return;
            case 1: fragment.openNewChat(view);
                return;
            // Every mode other than 0 and 1 lands here, so an unexpected mode navigates back
            // rather than failing.
            default: fragment.navigateBackFromView(view);
                return;
        }
    }
}
