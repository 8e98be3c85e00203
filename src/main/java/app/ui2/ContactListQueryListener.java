/*
 * Passes every query change and submission unchanged, including an empty string, to the contact
 * list fragment's static filter. Both callbacks return false so the SearchView keeps its default
 * handling.
 */
package app.ui2;

import android.widget.SearchView;

import com.lanlenex.oscar.apps.ContactListFragment;

public class ContactListQueryListener implements SearchView.OnQueryTextListener {

    public final ContactListFragment fragment;

    public ContactListQueryListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        ContactListFragment.filterContacts(fragment,newText);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ContactListFragment.filterContacts(fragment,newText);
        return false;
    }
}
