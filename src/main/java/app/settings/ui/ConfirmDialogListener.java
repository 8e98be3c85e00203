/*
 * Positive-button handler for three confirmation dialogs: update prompts on the device settings
 * and settings screens, and a Wi-Fi connect prompt. Each constructor fixes the action code and the
 * types held in the three Object fields. onClick casts the fields back according to that code, so
 * the code and the field types must match. The update branches start the Play Core update flow
 * from the fragment's activity. The Wi-Fi branch connects to the scanned network using the typed
 * text.
 */
package app.settings.ui;

import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.wifi.ScanResult;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import app.wifi.connect.WifiConnector;

import java.util.Objects;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 for device settings update, 1 for settings update, any other value for Wi-Fi connect. Only
     * the constructors set it.
     */
    public final int action;
    public final Object target;
    public final Object second;
    public final Object third;

    public ConfirmDialogListener(DeviceSettingsFragment target, AppUpdateManager second, AppUpdateInfo third) {
        this.action = 0;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    public ConfirmDialogListener(SettingsFragment target, AppUpdateManager second, AppUpdateInfo third) {
        this.action = 1;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    public ConfirmDialogListener(WifiConnector target, EditText second, ScanResult third) {
        this.action = 2;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                Fragment deviceSettingsFragment = (DeviceSettingsFragment) this.target;
                AppUpdateManager appUpdateManager = (AppUpdateManager) this.second;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.third;
                Objects.requireNonNull(deviceSettingsFragment);
                try {
                    // Argument 1 is Play Core's immediate update type, and the result returns to
                    // the activity under request code 99. A SendIntentException is recorded to
                    // Crashlytics instead of thrown, and the dialog is dismissed in both cases.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, deviceSettingsFragment.getActivity(), 99);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                dialog.dismiss();
                return;
            case 1:
                Fragment settingsFragment = (SettingsFragment) this.target;
                AppUpdateManager appUpdateManager2 = (AppUpdateManager) this.second;
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) this.third;
                Objects.requireNonNull(settingsFragment);
                try {
                    appUpdateManager2.startUpdateFlowForResult(appUpdateInfo2, 1, settingsFragment.getActivity(), 99);
                } catch (IntentSender.SendIntentException e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                dialog.dismiss();
                return;
            default:
                WifiConnector wifiConnector = (WifiConnector) this.target;
                EditText editText = (EditText) this.second;
                ScanResult scanResult = (ScanResult) this.third;
                Objects.requireNonNull(wifiConnector);
                // Passes the EditText's text and the scan result to WifiConnector.connect. This
                // branch does not dismiss the dialog itself.
                wifiConnector.connect(scanResult, editText.getText().toString());
                return;
        }
    }
}
