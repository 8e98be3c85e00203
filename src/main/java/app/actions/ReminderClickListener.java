/*
 * Handles taps on a reminder row in three modes chosen at construction: 0 asks to delete, 1 opens
 * the reminder editor, and any other value toggles the reminder's done state. Each mode first
 * reads the holder's adapter position and ignores the tap when it is -1. It then takes the
 * reminder from the adapter's current list and the ReminderFragment from the adapter's callbacks.
 * The done toggle needs a network connection; without one it reverts the checkbox change.
 */
package app.actions;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.silvertech.R;

import app.callbacks.DialogCancelListeners;
import app.callbacks.DialogNeutralListeners;
import app.reminder.EditReminderAction;
import app.reminder.ReminderDialogListener;
import app.support.NumberUtils;
import app.viewmodel.ReminderViewModel;

import java.util.Objects;

public final class ReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final ReminderAdapter.ReminderViewHolder holder;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ReminderAdapter.ReminderViewHolder reminderViewHolder = this.holder;
                // -1 (RecyclerView.NO_POSITION) means the row has no current position, for example
                // while it is being removed, so the list cannot be indexed.
                int adapterPosition = reminderViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    Reminder reminder = ((ReminderAdapter.ListItem) reminderViewHolder.outer.getCurrentList().get(adapterPosition)).reminder;
                    ReminderFragment reminderFragment = (ReminderFragment) reminderViewHolder.outer.callbacks;
                    // Without an attached activity no dialog can be built, so the tap is ignored.
                    if (reminderFragment.getActivity() != null) {
                        // A repetition type above zero gives three buttons: delete (listener mode
                        // 0), delete_only_this (mode 1) and cancel. Any other reminder gets yes
                        // (mode 2) and no.
                        if (Reminder.parseRepetitionType(reminder.getRepetition()) > 0) {
                            new MaterialAlertDialogBuilder(reminderFragment.getActivity()).setMessage(R.string.delete_reminder).setPositiveButton(R.string.delete, new ReminderDialogListener(reminderFragment, reminder, 0)).setNegativeButton(R.string.delete_only_this, new ReminderDialogListener(reminderFragment, reminder, 1)).setNeutralButton(R.string.cancel, DialogNeutralListeners.DISMISS).show();
                            return;
                        } else {
                            new MaterialAlertDialogBuilder(reminderFragment.getActivity()).setMessage(R.string.delete_reminder).setPositiveButton(R.string.yes, new ReminderDialogListener(reminderFragment, reminder, 2)).setNegativeButton(R.string.no, DialogCancelListeners.CANCEL).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                ReminderAdapter.ReminderViewHolder reminderViewHolder = this.holder;
                int adapterPosition = reminderViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    Reminder reminder = ((ReminderAdapter.ListItem) reminderViewHolder.outer.getCurrentList().get(adapterPosition)).reminder;
                    ReminderFragment reminderFragment = (ReminderFragment) reminderViewHolder.outer.callbacks;
                    Objects.requireNonNull(reminderFragment);
                    String reminderId = reminder.getId();
                    String userId = reminderFragment.viewModel2.userId;
                    String appId = reminderFragment.appId;
                    // The edit directions carry the reminder id, the user id from the fragment's
                    // viewModel2 and the fragment's app id, with null as the last argument.
                    EditReminderAction directions = new EditReminderAction(reminderId, userId, appId, null);
                    reminderFragment.navigateWithDirections(reminderFragment.getView(), directions);
                    return;
                }
                return;
            }
            default: {
                ReminderAdapter.ReminderViewHolder reminderViewHolder = this.holder;
                int adapterPosition = reminderViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    // The checkbox has already toggled on the click. Flipping it back keeps it
                    // matching the reminder, which stays unchanged while offline.
                    if (!NumberUtils.isOnline(view.getContext())) {
                        NumberUtils.showNetworkError(view.getContext());
                        CheckBox checkBox = reminderViewHolder.binding.checkBox;
                        checkBox.setChecked(true ^ checkBox.isChecked());
                        return;
                    }
                    Reminder reminder = ((ReminderAdapter.ListItem) reminderViewHolder.outer.getCurrentList().get(adapterPosition)).reminder;
                    ReminderFragment reminderFragment = (ReminderFragment) reminderViewHolder.outer.callbacks;
                    ReminderViewModel reminderViewModel = reminderFragment.viewModel;
                    Objects.requireNonNull(reminderViewModel);
                    boolean toDelete = !reminder.isDone();
                    // Passes the negation of the current done flag, so a reminder not yet done
                    // passes true.
                    reminderViewModel.loadOccurrence(reminder, toDelete, null);
                    // Follow-up handling runs only while the fragment's loaded flag is false. Done
                    // reminders go to handleDone, upcoming ones to handleUpcoming, and any other
                    // reminder gets neither.
                    if (!reminderFragment.loaded) {
                        if (reminder.isDone()) {
                            reminderFragment.reminderRepository.handleDone(reminder, reminderFragment.getActivity());
                            return;
                        } else if (reminder.isUpcoming()) {
                            reminderFragment.reminderRepository.handleUpcoming(reminder, reminderFragment.getActivity());
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    public ReminderClickListener(ReminderAdapter.ReminderViewHolder reminderViewHolder, int kind) {
        this.kind = kind;
        this.holder = reminderViewHolder;
    }
}
