/*
 * Observes LiveData for RemoteDashboardFragment, which is a ContactSelectionFragment. Mode 0
 * receives a FullUser, and any other mode receives the contact list, stores it on the fragment and
 * shows it.
 */
package app.ui2;

import androidx.lifecycle.Observer;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RemoteDashboardObserver implements Observer {
    public final int mode;
    public final RemoteDashboardFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                RemoteDashboardFragment remoteDashboardFragment = this.fragment;
                FullUser fullUser = (FullUser) obj;
                Objects.requireNonNull(remoteDashboardFragment);
                if (fullUser != null) {
                    fullUser.getSettingsObject();
                    return;
                }
                return;
            default:
                ContactSelectionFragment contactSelectionFragment = this.fragment;
                contactSelectionFragment.contacts = (List) obj;
                // The adapter gets a new ArrayList, so it never holds the fragment's list object.
                // A null list throws NullPointerException in the copy, and contactAdapter must
                // already exist, which holds once onCreateView has run.
                contactSelectionFragment.contactAdapter.updateContacts(new ArrayList<>(contactSelectionFragment.contacts));
                return;
        }
    }

    public RemoteDashboardObserver(RemoteDashboardFragment remoteDashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = remoteDashboardFragment;
    }
}
