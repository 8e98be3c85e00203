/*
 * Reacts to focus changes for one of two screens, chosen by which constructor built the listener.
 * For the browser it records whether the address bar is being edited and refreshes the bar's text
 * from the view model's pending title. For account settings it makes the birthday field
 * unfocusable once it loses focus.
 */
package app.ui2;

import android.view.View;

import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;

import java.util.Objects;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Set only by the constructors, 0 for the browser and 1 for account settings; it must match
     * target's runtime type for the casts in onFocusChange to succeed.
     */
    public final int index;

    public final Object target;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.index) {
            case 0:
                BrowserFragment browserFragment = (BrowserFragment) this.target;
                browserFragment.editingUrl = hasFocus;
                browserFragment.setUrlText(browserFragment.browserModel.pendingTitle);
                return;
            default:
                AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) this.target;
                Objects.requireNonNull(accountSettingsFragment);
                // Gaining focus changes nothing; only losing it clears both focusable flags.
                if (!hasFocus) {
                    accountSettingsFragment.birthdayInput.setFocusable(false);
                    accountSettingsFragment.birthdayInput.setFocusableInTouchMode(false);
                    return;
                }
                return;
        }
    }

    public FocusChangeListener(BrowserFragment browserFragment) {
        this.index = 0;
        this.target = browserFragment;
    }

    public FocusChangeListener(AccountSettingsFragment accountSettingsFragment) {
        this.index = 1;
        this.target = accountSettingsFragment;
    }
}
