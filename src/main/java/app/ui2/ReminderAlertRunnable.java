/*
 * Runnable for the reminder alert screen whose step value selects the work. Steps 0 to 2 start
 * entrance animations on the alert's views, and any other step shuts down the alert manager and
 * finishes the alert.
 */
package app.ui2;

import com.lanlenex.oscar.apps.ReminderAlertFragment;

public final class ReminderAlertRunnable
        implements Runnable {
    public final int step;
    public final ReminderAlertFragment reminderAlertFragment;

    public ReminderAlertRunnable(ReminderAlertFragment fragment,
            int step) {
        this.step = step;
        this.reminderAlertFragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                ReminderAlertFragment fragment = this.reminderAlertFragment;
                // Delays count from when run is called: the done button grows from 500 to 750 ms,
                // snooze from 700 to 950 ms, and the user name slides in from 500 to 850 ms.
                fragment.doneLayout.animate().scaleX(1.0F).scaleY(1.0F).setStartDelay(500L).setDuration(250L).start();
                fragment.snoozeLayout.animate().scaleX(1.0F).scaleY(1.0F).setStartDelay(
                        700L).setDuration(250L).start();
                fragment.userName.animate().translationY(0.0F).alpha(1.0F).setDuration(
                        350L).setStartDelay(500L).start();
                break;
            }
            case 1: {
                // The close button appears from 950 to 1200 ms after run.
                this.reminderAlertFragment.closeButton.animate().setDuration(250L)
                        .setStartDelay(950L).scaleX(1.0F).scaleY(1.0F).start();
                break;
            }
            case 2: {
                // The event text fades and slides in from 250 to 500 ms after run.
                this.reminderAlertFragment.eventText.animate().setDuration(
                        250L).setStartDelay(250L).alpha(1.0F).translationY(0.0F).start();
                break;
            }
            default: {
                // Any step other than 0 to 2 lands here, including the step 3 that
                // ReminderAlertClickListener passes.
                ReminderAlertFragment fragment = this.reminderAlertFragment;
                fragment.alertManager.shutdown();
                fragment.finishAlert();
                break;
            }
        }
    }
}
