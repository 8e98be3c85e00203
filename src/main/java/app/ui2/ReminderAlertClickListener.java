/*
 * Click handler for the reminder alert, with the action code choosing the button. Code 0 closes
 * the alert, and code 1 loads the reminder's occurrence, passing a step 3 ReminderAlertRunnable
 * that closes the alert. Any other code snoozes the reminder.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.silvertech.R;

public final class ReminderAlertClickListener
        implements View.OnClickListener {
    public final int action;
    public final ReminderAlertFragment reminderAlertFragment;

    public ReminderAlertClickListener(ReminderAlertFragment fragment,
            int action) {
        this.action = action;
        this.reminderAlertFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ReminderAlertFragment fragment = this.reminderAlertFragment;
                fragment.finishAlert();
                return;
            }
            case 1: {
                ReminderAlertFragment fragment = this.reminderAlertFragment;
                // Step 3 is not one of the animation steps, so when this runnable runs it shuts
                // down the alert manager and finishes the alert.
                fragment.alertViewModel.loadOccurrence(fragment.reminder, true,
                        new ReminderAlertRunnable(fragment, 3));
                return;
            }
            default:
        }
        ReminderAlertFragment fragment = this.reminderAlertFragment;
        // The alert manager is shut down before snoozing; 15 * 60 * 1000 is 900000 milliseconds.
        fragment.alertManager.shutdown();
        // snooze for 15 minutes
        fragment.alertViewModel.snoozeReminder(fragment.reminder.getId(), 15 * 60 * 1000);
        Toast.makeText(fragment.getActivity(), R.string.reminder_snooze,
                Toast.LENGTH_SHORT).show();
        fragment.finishAlert();
    }
}
