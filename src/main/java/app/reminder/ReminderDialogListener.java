package app.reminder;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import app.actions.ReminderAdapter;
import app.actions.ReminderMatcher;
import app.callbacks2.FilterPredicate;
import app.colorchooser.CallbackDispatcher;
import app.data.ReminderStore;
import app.support.OneShotObserver;
import app.viewmodel.ReminderViewModel;

import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.model.Reminder;

/**
 * type 0 deletes the whole reminder and 1 deletes one occurrence. Any other type fetches the owner
 * and continues in MultiCallback (its ReminderFragment kind).
 */
public final class ReminderDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ReminderFragment fragment;
    public final Reminder reminder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                ReminderFragment fragment = this.fragment;
                Reminder reminder = this.reminder;
                ReminderStore reminderStore = fragment.reminderStore;
                // The reminder is deleted through the service, then through the view model, and
                // then dropped from the list. None of these steps waits for the previous one to
                // finish.
                // (deleteReminder(id): the DAO's "SELECT * FROM reminders WHERE id = ?", every stored
                // occurrence of this reminder, is getLiveRemindersByOwner.)
                LiveData deleteReminderLiveData = reminderStore.reminderService.getLiveRemindersByOwner(reminder.getId());
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(fragment);
                new OneShotObserver(deleteReminderLiveData, callbackDispatcher);
                fragment.viewModel.deleteReminder(reminder, reminder.getUserId());
                ReminderAdapter reminderAdapter = fragment.reminderAdapter;
                reminderAdapter.removeItem(new FilterPredicate(reminder.getId(), 2));
                return;
            }
            case 1: 
                ReminderFragment fragment2 = this.fragment;
                Reminder reminder2 = this.reminder;
                ReminderViewModel reminderViewModel = fragment2.viewModel;
                // originalDate takes the current date before the occurrence is marked deleted and
                // saved.
                reminder2.setOriginalDate(reminder2.getDate());
                reminder2.markOccurenceAsDeleted();
                reminderViewModel.saveReminder(reminder2, false, null);
                fragment2.reminderAdapter.removeItem(new ReminderMatcher(reminder2, 0));
                return;
            default: { 
                ReminderFragment fragment3 = this.fragment;
                Reminder reminder3 = this.reminder;


                String userId = reminder3.getUserId();

                fragment3.userRepository.fetchUser(userId, new MultiCallback(fragment3, reminder3));
                return;
            }
        }
    }

    public ReminderDialogListener(ReminderFragment reminderFragment, Reminder reminder, int type) {
        this.type = type;
        this.fragment = reminderFragment;
        this.reminder = reminder;
    }
}
