/*
 * Click listener for ReminderFragment: type 0 opens the edit screen with no reminderId, the view
 * model's userId as seniorId and the fragment's appId; any other type navigates back from the
 * clicked view.
 */
package app.reminder;

import android.view.View;

import com.lanlenex.oscar.apps.reminder.ReminderFragment;

public final class ReminderViewClickListener implements View.OnClickListener {
    public final int type;
    public final ReminderFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ReminderFragment fragment = this.fragment;
                String seniorId = fragment.viewModel2.userId;
                String appId = fragment.appId;
                // EditReminderAction throws IllegalArgumentException if seniorId or appId is null,
                // so both must be set before this click.
                fragment.navigateWithDirections(view, new EditReminderAction(null, seniorId, appId, null));
                return;
            }
            default: 
                this.fragment.navigateBackFromView(view);
                return;
        }
    }

    public ReminderViewClickListener(ReminderFragment reminderFragment, int type) {
        this.type = type;
        this.fragment = reminderFragment;
    }
}
