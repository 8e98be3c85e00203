/*
 * Runs as a delayed task posted by the Wi-Fi flow: mode 0 runs 15 s after a scan starts and mode 1
 * runs 30 s after connect. Each mode checks shared connector state to see whether the step already
 * finished before it reports a failure.
 */
package app.wifi.connect;

import android.net.wifi.ScanResult;
import android.widget.Toast;

import com.lanlenex.silvertech.R;

/**
 * Mode 0 handles a scan that produced no results in time; any other mode handles
 * a connection attempt that did not complete in time.
 */
public final class WifiTimeoutTask implements Runnable {

    public final int mode;
    public final WifiConnector owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // A non-null receiver means no result list was handled; noResults tells an empty
                // broadcast, "no Wi-Fi found", apart from no broadcast at all, "failed to search".
                if (this.owner.scanReceiver != null) {
                    int errorTextId = this.owner.noResults ?
                            R.string.no_wifi_found : R.string.failed_to_search_wifi;
                    Toast.makeText(this.owner.activity, errorTextId, Toast.LENGTH_SHORT).show();
                    this.owner.unregisterScanReceiver();
                    this.owner.dismissProgress();
                }
                break;
            }

            default: {
                WifiConnector wifiConnector = this.owner;
                // cancelled is set once the connectivity callback has seen the connection; if it
                // is not set but Wi-Fi is connected anyway, only the success toast is shown.
                if (!wifiConnector.cancelled) {
                    if (wifiConnector.isWifiConnected()) {
                        wifiConnector.showConnectedToast();
                    } else {
                        String ssid;
                        ScanResult scanResult = wifiConnector.selectedNetwork;

                        // Falls back to a generic network name when no network was selected.
                        if (scanResult != null) {
                            ssid = scanResult.SSID;
                        } else {
                            ssid = wifiConnector.activity.getString(R.string.wifi_network);
                        }
                        Toast.makeText(wifiConnector.activity, wifiConnector.activity.getString(R.string.wifi_connection_failed, ssid), Toast.LENGTH_SHORT)
                                .show();
                        // The failure path resets the busy state, stops the connectivity observer
                        // and removes the network that connect added.
                        wifiConnector.viewModel.completed.n(Boolean.FALSE);
                        if (wifiConnector.subscription != null && !wifiConnector.subscription.isDisposed()) {
                            wifiConnector.subscription.dispose();
                            wifiConnector.subscription = null;
                        }
                        wifiConnector.wifiManager.removeNetwork(wifiConnector.networkId);
                    }
                }
            }
        }
    }

    public WifiTimeoutTask(WifiConnector wifiConnector, int mode) {
        this.mode = mode;
        this.owner = wifiConnector;
    }
}
