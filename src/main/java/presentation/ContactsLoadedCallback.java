package presentation;

import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.db.model.ContactItem;

import java.util.List;

import app.callbacks2.UiAction;
import app.executor.ExecutorHolder;
import app.support.CollectionUtils;

/**
 * Hands the contacts loaded for the admin screen to it, keeping the add tile that the home gave the view model's list
 * (where the project's config enables it), whichever of the two lists is published last.
 */
public final class ContactsLoadedCallback implements ExecutorHolder.ResultCallback<List<ContactItem>> {
    public final AdminModeFragment fragment;

    public ContactsLoadedCallback(AdminModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<ContactItem> contacts) {
        contacts.addAll(CollectionUtils.filter(fragment.contactListViewModel.contacts, UiAction.ADD_CONTACT));
        fragment.setContacts(contacts);
    }
}
