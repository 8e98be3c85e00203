/*
 * Observer for ReminderFragment with two kinds. Type 0 takes a FullUser, marks the fragment loaded
 * for a user who can administer, and shows a network error when a loaded fragment is offline; any
 * other type takes the reminder list, switches between the list and the empty placeholder, and
 * hands the list to the adapter.
 */
package app.reminder;

import android.view.View;

import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.lifecycle.ValueObserver;
import app.support.NumberUtils;

import java.util.List;

public final class ReminderObserver implements ValueObserver {
    public final int type;
    public final ReminderFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ReminderFragment fragment = this.fragment;
                FullUser fullUser = (FullUser) obj;


                if (fullUser != null) {
                    if (fullUser.isCanAdmin()) {
                        // Set only to true here; a fragment loaded earlier keeps the offline check
                        // even for a user who cannot administer.
                        fragment.loaded = true;
                    }
                    boolean loaded = fragment.loaded;
                    if (loaded && !NumberUtils.isOnline(fragment.getActivity())) {
                        NumberUtils.showNetworkError(fragment.getActivity());
                        return;
                    }
                    return;
                }
                return;
            }
            default: { 
                ReminderFragment fragment = this.fragment;
                // A null list throws NullPointerException at isEmpty.
                List list = (List) obj;


                if (!list.isEmpty()) {
                    fragment.reminderList.setVisibility(View.VISIBLE);
                    fragment.emptyPlaceholder.setVisibility(View.GONE);
                } else {
                    fragment.reminderList.setVisibility(View.GONE);
                    fragment.emptyPlaceholder.setVisibility(View.VISIBLE);
                }
                fragment.reminderAdapter.submitReminders(list);
                // The progress dialog closes on every delivery, empty list or not.
                fragment.dismissProgressDialog();
                return;
            }
        }
    }

    public ReminderObserver(ReminderFragment reminderFragment, int type) {
        this.type = type;
        this.fragment = reminderFragment;
    }
}
