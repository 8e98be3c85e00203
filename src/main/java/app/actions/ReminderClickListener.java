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

/**
 * kind 0 asks to delete the reminder and kind 1 opens the edit screen. Any other value toggles the
 * done state, since default catches every kind except 0 and 1.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final ReminderAdapter.ReminderViewHolder holder;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ReminderAdapter.ReminderViewHolder reminderViewHolder = this.holder;
                // RecyclerView reports -1 (NO_POSITION) for a holder that is no longer bound. Each
                // branch then ignores the tap rather than reading a wrong item.
                int adapterPosition = reminderViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    Reminder reminder = ((ReminderAdapter.ListItem) reminderViewHolder.outer.getCurrentList().get(adapterPosition)).reminder;
                    ReminderFragment reminderFragment = (ReminderFragment) reminderViewHolder.outer.callbacks;
                    // With the fragment detached there is no activity for the dialog, so nothing
                    // is shown.
                    if (reminderFragment.getActivity() != null) {
                        // A repeating reminder, with a repetition type above 0, gets three
                        // choices: dialog mode 0, mode 1 for this occurrence only, or cancel. A
                        // one-off reminder gets a yes/no dialog with mode 2.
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
                ReminderAdapter.ReminderViewHolder reminderViewHolder2 = this.holder;
                int adapterPosition2 = reminderViewHolder2.getAdapterPosition();
                if (adapterPosition2 != -1) {
                    Reminder reminder2 = ((ReminderAdapter.ListItem) reminderViewHolder2.outer.getCurrentList().get(adapterPosition2)).reminder;
                    ReminderFragment reminderFragment2 = (ReminderFragment) reminderViewHolder2.outer.callbacks;
                    Objects.requireNonNull(reminderFragment2);
                    String reminderId = reminder2.getId();
                    String userId = reminderFragment2.viewModel2.userId;
                    String appId = reminderFragment2.appId;
                    EditReminderAction directions = new EditReminderAction(reminderId, userId, appId, null);
                    reminderFragment2.navigateWithDirections(reminderFragment2.getView(), directions);
                    return;
                }
                return;
            }
            default: {
                ReminderAdapter.ReminderViewHolder reminderViewHolder3 = this.holder;
                int adapterPosition3 = reminderViewHolder3.getAdapterPosition();
                if (adapterPosition3 != -1) {
                    // When offline, the checkbox is flipped back so it does not show a change that
                    // was never sent.
                    if (!NumberUtils.isOnline(view.getContext())) {
                        NumberUtils.showNetworkError(view.getContext());
                        CheckBox checkBox = reminderViewHolder3.binding.checkBox;
                        checkBox.setChecked(true ^ checkBox.isChecked());
                        return;
                    }
                    Reminder reminder3 = ((ReminderAdapter.ListItem) reminderViewHolder3.outer.getCurrentList().get(adapterPosition3)).reminder;
                    ReminderFragment reminderFragment3 = (ReminderFragment) reminderViewHolder3.outer.callbacks;
                    ReminderViewModel reminderViewModel = reminderFragment3.viewModel;
                    Objects.requireNonNull(reminderViewModel);
                    boolean toDelete = !reminder3.isDone();
                    reminderViewModel.loadOccurrence(reminder3, toDelete, null);
                    // handleDone and handleUpcoming run only while loaded is false. Otherwise only
                    // the view model is updated.
                    if (!reminderFragment3.loaded) {
                        if (reminder3.isDone()) {
                            reminderFragment3.reminderRepository.handleDone(reminder3, reminderFragment3.getActivity());
                            return;
                        } else if (reminder3.isUpcoming()) {
                            reminderFragment3.reminderRepository.handleUpcoming(reminder3, reminderFragment3.getActivity());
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
