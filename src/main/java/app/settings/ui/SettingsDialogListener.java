/*
 * Dialog click handler for the account settings screen: code 0 applies the gender chosen from the
 * list dialog, and any other code confirms logout.
 */
package app.settings.ui;

import android.content.DialogInterface;

import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AccountSettingsFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                AccountSettingsFragment fragment = this.fragment;
                // 0 = male, 1 = female in the gender list
                if (which == 0) {
                    // Position 0 stores gender 1 and position 1 stores gender 2; any other
                    // position leaves gender unchanged.
                    fragment.gender = 1;
                } else if (which == 1) {
                    fragment.gender = 2;
                }
                // Runs for every position, refreshing the gender text and rechecking for edits
                // even when gender did not change.
                fragment.setGenderText(fragment.gender);
                fragment.checkForChanges();
                return;
            }
            default: {
                AccountSettingsFragment fragment = this.fragment;
                // Logs out through the fragment's navigator, passing the host activity and true.
                fragment.navigator.logout(fragment.getOscarActivity(), true);
                return;
            }
        }
    }

    public SettingsDialogListener(AccountSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
