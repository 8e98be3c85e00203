/*
 * RxJava consumer for the usage request. Mode 0 serialises the JSON result and posts a
 * UsageInfoUpdater to the activity's UI thread. Any other mode prints the error's stack trace.
 * Both modes throw NullPointerException when no fragment was given.
 */
package app.settings.ui;

import com.lanlenex.oscar.apps.settings.SettingsInformationUsageFragment;

import java.util.Objects;

import org.json.JSONObject;

public final class UsageResultConsumer implements io.reactivex.functions.Consumer {
    public final int switching_field;
    public final SettingsInformationUsageFragment fragment;

    public UsageResultConsumer(SettingsInformationUsageFragment fragment, int mode) {
        this.switching_field = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                SettingsInformationUsageFragment usageFragment = this.fragment;
                JSONObject result = (JSONObject) obj;
                Objects.requireNonNull(usageFragment);
                result.toString();
                Thread.currentThread().getName();
                // The result is serialised here, so the updater re-parses its own string copy on
                // the UI thread instead of sharing the JSONObject.
                String json = result.toString();
                // With no activity the result is dropped, and nothing retries it.
                if (usageFragment.getActivity() != null) {
                    usageFragment.getActivity().runOnUiThread(new UsageInfoUpdater(usageFragment, json));
                    return;
                }
                return;
            default:
                SettingsInformationUsageFragment failedFragment = this.fragment;
                Throwable error = (Throwable) obj;
                Objects.requireNonNull(failedFragment);
                error.printStackTrace();
                Thread.currentThread().getName();
                return;
        }
    }
}
