/*
 * Holds the account settings screen's navigation arguments, a user id and a show-back flag, in a
 * map keyed by the same names as the Bundle keys. fromBundle fills both entries, and the getters,
 * equals, hashCode and toString read them back from that map.
 */
package app.settings.ui;

import android.os.Bundle;

import java.util.HashMap;

public class AccountSettingsFragmentArgs {
    public final HashMap values = new HashMap();

    public static AccountSettingsFragmentArgs fromBundle(Bundle bundle) {
        AccountSettingsFragmentArgs accountSettingsFragmentArgs = new AccountSettingsFragmentArgs();
        bundle.setClassLoader(AccountSettingsFragmentArgs.class.getClassLoader());
        // Missing keys get defaults, null for user_id and false for show_back, so both entries
        // exist after fromBundle.
        if (bundle.containsKey("user_id")) {
            accountSettingsFragmentArgs.values.put("user_id", bundle.getString("user_id"));
        } else {
            accountSettingsFragmentArgs.values.put("user_id", null);
        }
        if (bundle.containsKey("show_back")) {
            accountSettingsFragmentArgs.values.put("show_back", Boolean.valueOf(bundle.getBoolean("show_back")));
        } else {
            accountSettingsFragmentArgs.values.put("show_back", Boolean.FALSE);
        }
        return accountSettingsFragmentArgs;
    }

    public boolean getShowBack() {
        // Unboxes the stored value, so it depends on fromBundle having put show_back; with an
        // empty map it throws NullPointerException.
        return ((Boolean) this.values.get("show_back")).booleanValue();
    }

    public String getUserId() {
        return (String) this.values.get("user_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AccountSettingsFragmentArgs accountSettingsFragmentArgs = (AccountSettingsFragmentArgs) obj;
        if (this.values.containsKey("user_id") != accountSettingsFragmentArgs.values.containsKey("user_id")) {
            return false;
        }
        if (getUserId() == null ? accountSettingsFragmentArgs.getUserId() == null : getUserId().equals(accountSettingsFragmentArgs.getUserId())) {
            return this.values.containsKey("show_back") == accountSettingsFragmentArgs.values.containsKey("show_back") && getShowBack() == accountSettingsFragmentArgs.getShowBack();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null user id with showBack true gives (0 + 31) * 31 + 1 = 962.
        return (((getUserId() != null ? getUserId().hashCode() : 0) + 31) * 31) + (getShowBack() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AccountSettingsFragmentArgs{userId=" + getUserId() + ", showBack=" + getShowBack() + "}";
    }
}
