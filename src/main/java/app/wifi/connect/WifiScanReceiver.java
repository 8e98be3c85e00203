/*
 * Handles the scan-results broadcast for a WifiConnector. A non-empty list opens a chooser dialog
 * whose rows come from WifiScanAdapter and whose clicks go to MultiDialogClickListener; after that
 * the receiver unregisters itself.
 */
package app.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.silvertech.R;

import app.callbacks.MultiDialogClickListener;
import app.wifi.list.WifiScanAdapter;

import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {

    public final WifiConnector connector;

    public WifiScanReceiver(WifiConnector wifiConnector) {
        this.connector = wifiConnector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads from the WifiManager that the scan phase stored on the connector before it
        // registered this receiver.
        List<ScanResult> list = this.connector.wifiManager.getScanResults();
        // noResults makes the timeout report "no Wi-Fi found". When not on Wi-Fi, the receiver stays
        // registered, so a later broadcast or the timeout ends the search.
        if (list.isEmpty()) {
            this.connector.noResults = true;
            if (this.connector.isWifiConnected()) {
                this.connector.showConnectedToast();
                this.connector.dismissProgress();
                this.connector.unregisterScanReceiver();
            }
            return;
        } else if (this.connector.activity != null && !this.connector.activity.isFinishing()) {
            new MaterialAlertDialogBuilder(new androidx.appcompat.view.ContextThemeWrapper(this.connector.activity, R.style.AlertDialogTheme))
                    .setTitle(R.string.select_wifi_network)
                    .setAdapter(new WifiScanAdapter(this.connector.activity, list), new MultiDialogClickListener(this.connector, list))
                    .show();
            this.connector.dismissProgress();
        }
        // Unregistering clears scanReceiver, so the 15 s scan timeout then finds nothing to
        // report.
        this.connector.unregisterScanReceiver();
    }
}
