/*
 * Observes a LiveData list of phone contacts once. It turns each contact into a GroupParticipant,
 * appends it to the shared selected set, and pushes the whole set into both the view model's
 * participant list and the contacts adapter.
 */
package app.groupchat;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.LinkedHashSet;
import java.util.List;

public class ContactsObserver implements androidx.lifecycle.Observer {

    public final SelectContactFragment fragment;
    public final LiveData data;
    public final LinkedHashSet selectedContacts;

    @Override
    public void onChanged(Object obj) {
        List<PhoneContact> phoneContacts = (List) obj;
        // Detaches on the first emission, so later updates of the same LiveData are ignored.
        data.removeObserver(this);
        for (PhoneContact phoneContact : phoneContacts) {
            GroupParticipant createFromPhoneContact = GroupParticipant.createFromPhoneContact(phoneContact);
            // A LinkedHashSet keeps insertion order and drops a participant equal to one already
            // selected.
            selectedContacts.add(createFromPhoneContact);
        }
        GroupChatViewModel groupChatViewModel = fragment.viewModel;
        LinkedHashSet linkedHashSet = selectedContacts;
        // Clearing and then adding all makes participantList mirror the selected set exactly, in
        // the set's order.
        groupChatViewModel.participantList.clear();
        groupChatViewModel.participantList.addAll(linkedHashSet);
        fragment.contactsAdapter.setParticipants(selectedContacts);
    }

    public ContactsObserver(SelectContactFragment selectContactFragment, LiveData liveData, LinkedHashSet linkedHashSet) {
        fragment = selectContactFragment;
        data = liveData;
        selectedContacts = linkedHashSet;
    }
}
