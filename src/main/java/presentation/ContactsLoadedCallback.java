package presentation;

import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.db.model.ContactItem;

import java.util.List;

import app.executor.ExecutorHolder;

/** Hands the contacts loaded for the admin screen to it. */
public final class ContactsLoadedCallback implements ExecutorHolder.ResultCallback<List<ContactItem>> {
    public final AdminModeFragment fragment;

    public ContactsLoadedCallback(AdminModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<ContactItem> contacts) {
        fragment.setContacts(contacts);
    }
}
