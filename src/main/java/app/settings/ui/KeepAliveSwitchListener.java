/*
 * Saves the "keep always online" switch as the boolean preference keepAlwaysOnline. It writes to
 * the preference store of whichever fragment the constructor received, choosing by mode. apply()
 * updates the in-memory value at once and writes to disk in the background, with no result to
 * check.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;

public final class KeepAliveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means a DeviceSettingsFragment using preferenceStore3, and 1 means a SettingsFragment
     * using preferenceStore4.
     */
    public final int mode;
    public final Object fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                ((DeviceSettingsFragment) this.fragment).preferenceStore3.preferences.edit().putBoolean("keepAlwaysOnline", isChecked).apply();
                return;
            default:
                ((SettingsFragment) this.fragment).preferenceStore4.preferences.edit().putBoolean("keepAlwaysOnline", isChecked).apply();
                return;
        }
    }

    public KeepAliveSwitchListener(DeviceSettingsFragment fragment) {
        mode = 0;
        this.fragment = fragment;
    }

    public KeepAliveSwitchListener(SettingsFragment fragment) {
        mode = 1;
        this.fragment = fragment;
    }
}
