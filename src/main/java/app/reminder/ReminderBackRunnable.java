/*
 * Presses back on the EditReminderFragment's activity when run, so the screen closes as if the
 * user had pressed back.
 */
package app.reminder;

import android.app.Activity;

import com.lanlenex.oscar.apps.reminder.EditReminderFragment;

public final class ReminderBackRunnable implements Runnable {
   public final int ignoredParameter;
   public final EditReminderFragment reminderFragment;

    public ReminderBackRunnable(EditReminderFragment fragment, int ignoredParameter) {
       this.ignoredParameter = ignoredParameter;
       this.reminderFragment = fragment;
   }

    @Override
    public void run() {
       // Both branches do the same thing, so the stored number does not change what runs.
       switch (this.ignoredParameter) {
           case 0:
               Activity activity = this.reminderFragment.getActivity();
               // getActivity() is null once the fragment is detached, and then nothing happens.
               if (activity != null) {
                   activity.onBackPressed();
                   return;
               }
               return;
           default:
               Activity currentActivity = this.reminderFragment.getActivity();
               if (currentActivity != null) {
                   currentActivity.onBackPressed();
                   return;
               }
               return;
       }
   }
}
