package app.reminder;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.support.DeepLinkRouter;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;

/**
 * One click listener class for several EditReminderFragment buttons, chosen by type: 0 opens the
 * time picker with the fragment's hour and minute, 1 the date picker with its year, month and day,
 * 2 goes back, 3 to 6 save the edited reminder, and 7 or any other value saves a new one.
 * Navigation goes through DeepLinkRouter.navigateSafely with the fragment's NavController.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final int type;
    public final EditReminderFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: { 
                EditReminderFragment fragment = this.fragment;

                // Date entry is disabled before the time picker opens;
                // ReminderResultCallback.invoke enables it again.
                fragment.setDateEnabled(false);

                int i2 = fragment.hour;
                int i3 = fragment.minute;

                SeniorNavDirections.ActionGlobalDialogTimePicker navObject = new SeniorNavDirections.ActionGlobalDialogTimePicker(i2, i3, 0);

                DeepLinkRouter.navigateSafely(fragment.getNavController(), navObject);
                return;
            }
            case 1: { 
                EditReminderFragment fragment2 = this.fragment;

                // month is zero-based, as ReminderResultCallback stores it.
                SeniorNavDirections.ActionGlobalDialogDatePicker obj = SeniorNavDirections.actionGlobalDialogDatePicker(fragment2.year, fragment2.month, fragment2.day, 0);

                DeepLinkRouter.navigateSafely(fragment2.getNavController(), obj);
                return;
            }
            case 2: { 
                EditReminderFragment fragment3 = this.fragment;
                ComponentActivity activity = fragment3.getActivity();
                // A detached fragment has no activity, so nothing happens.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 3: 
                this.fragment.saveEditedReminder();
                return;
            case 4: { 
                this.fragment.saveEditedReminder();
                return;
            }
            case 5: { 
                this.fragment.saveEditedReminder();
                return;
            }
            case 6: { 
                this.fragment.saveEditedReminder();
                return;
            }
            case 7: 
                this.fragment.saveNewReminder();
                return;
            default: { 
                this.fragment.saveNewReminder();
                return;
            }
        }
    }

    public ReminderClickListener(EditReminderFragment editReminderFragment, int type) {
        this.type = type;
        this.fragment = editReminderFragment;
    }
}
