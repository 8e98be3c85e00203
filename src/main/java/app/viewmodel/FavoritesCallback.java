/*
 * Receives query results for ContactListViewModel and writes them into its fields, with mode
 * choosing which fields are written.
 */
package app.viewmodel;

import app.executor.ExecutorHolder;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoritesCallback implements ExecutorHolder.ResultCallback {

    public final int mode;
    public final ContactListViewModel viewModel;

    public FavoritesCallback(ContactListViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object o) {
        switch (mode) {
            case 0:
                ContactListViewModel viewModel = this.viewModel;
                // Mode 0 takes the result as the contact list itself. allContacts gets its own
                // copy, so changes to it leave phoneContacts alone, and observers are told through
                // contactsLiveData.
                viewModel.phoneContacts = (List) o;
                viewModel.allContacts = new ArrayList(viewModel.phoneContacts);
                viewModel.contactsLiveData.setValue(viewModel.allContacts);
                break;

            default:
                ContactListViewModel viewModel2 = this.viewModel;
                List favorites = (List) o;
                // Any other mode wraps each FavoritePhoneContact in a new ContactItem in a fresh
                // list, and no LiveData is updated.
                viewModel2.favorites = new ArrayList();
                Iterator iterator = favorites.iterator();
                while (iterator.hasNext()) {
                    FavoritePhoneContact contact = (FavoritePhoneContact) iterator.next();
                    viewModel2.favorites.add(new ContactItem(contact));
                }
        }
    }
}
