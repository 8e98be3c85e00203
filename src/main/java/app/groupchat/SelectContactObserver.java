/*
 * Observer for the contact-selection screen; its type picks how a value is handled. Type 0 takes a
 * Boolean, and when it is true, every checkbox except the adapter's last checked one is cleared,
 * leaving a single checked box. Any other type takes a list of FullUser and turns each into a
 * GroupParticipant in an order-keeping set. When editing an existing chat, it drops those already
 * picked and shows the rest through participantList and the adapter. When creating a chat, it
 * instead observes all phone contacts and hands the candidates to ContactsObserver.
 */
package app.groupchat;

import android.widget.CheckBox;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.actions.ContactAdapter;

public final class SelectContactObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final SelectContactFragment fragment;

    public SelectContactObserver(SelectContactFragment selectContactFragment, int type) {
        this.type = type;
        this.fragment = selectContactFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SelectContactFragment selectContactFragment = this.fragment;
                Boolean uncheckOthers = (Boolean) obj;
                Objects.requireNonNull(selectContactFragment);
                // The value must be non-null, because unboxing null throws.
                if (uncheckOthers.booleanValue()) {
                    ContactAdapter contactAdapter = selectContactFragment.contactsAdapter;
                    // Unchecks every box except the last checked one
                    for (CheckBox checkBox : contactAdapter.checkBoxes) {
                        if (checkBox != contactAdapter.lastCheckedBox) {
                            checkBox.setChecked(false);
                        }
                    }
                    return;
                }
                return;
            default:
                SelectContactFragment selectContactFragment2 = this.fragment;
                List<FullUser> users = (List) obj;
                Objects.requireNonNull(selectContactFragment2);
                LinkedHashSet candidates = new LinkedHashSet();
                GroupChat groupChat = selectContactFragment2.viewModel.groupChat;
                // The list must be non-null. Users that map to equal GroupParticipants collapse
                // into one entry.
                for (FullUser user : users) {
                    candidates.add(GroupParticipant.createFromOscarContact(user));
                }
                if (groupChat != null) {
                    // Removal uses GroupParticipant.equals. For example, candidates A, B, C with B
                    // already picked leave A, C in their original order.
                    ArrayList remaining = new ArrayList(candidates);
                    for (GroupParticipant participant : selectContactFragment2.viewModel.participants) {
                        remaining.remove(participant);
                    }
                    candidates.clear();
                    candidates.addAll(remaining);
                }
                if (selectContactFragment2.viewModel.groupChat == null) {
                    LiveData<List<PhoneContact>> phoneContacts = selectContactFragment2.contactRepository.contactsSource.getAll();
                    // observeForever is not tied to the fragment's lifecycle and stays registered
                    // until removeObserver is called. ContactsObserver receives both the LiveData
                    // and the candidates.
                    phoneContacts.observeForever(new ContactsObserver(selectContactFragment2, phoneContacts, candidates));
                } else {
                    // participantList is replaced with the candidates in the same order, and the
                    // adapter gets the same set.
                    selectContactFragment2.viewModel.participantList.clear();
                    selectContactFragment2.viewModel.participantList.addAll(candidates);
                    selectContactFragment2.contactsAdapter.setParticipants(candidates);
                }
                return;
        }
    }
}
