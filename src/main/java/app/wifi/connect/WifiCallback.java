/*
 * Carries the callbacks that move a WifiConnector through its scan and connect phases.
 * onResult(true) checks GPS and, either directly or after the enable-GPS dialog, hands a mode 1
 * callback the value true. Mode 1 registers the scan receiver, shows the loading dialog, schedules
 * the 15 s scan timeout, switches Wi-Fi on and starts a scan. The other mode serves as the
 * connectivity observer passed in by connect and ends the attempt once Wi-Fi is connected. All
 * state lives in the owner's public fields.
 */
package app.wifi.connect;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import app.launcher.LocationHelper;
import app.ride.ui.DialogCancelListener;
import app.support.BooleanCallback;
import app.support.ValueCallback;
import app.ui4.LoadingDialog;

/**
 * Mode 1 starts the Wi-Fi scan once GPS is available; any other mode reacts to a
 * connectivity change while connecting.
 */
public final class WifiCallback implements BooleanCallback, ValueCallback {

    public final int mode;
    public final WifiConnector owner;

    /**
     * A false value does nothing; true leads to the scan either immediately or through the GPS
     * dialog.
     */
    @Override
    public void onResult(boolean value) {
        WifiConnector wifiConnector = this.owner;
        if (value) {
            LocationHelper helper = wifiConnector.locationHelper;
            BaseActivity activity = wifiConnector.activity;

            WifiCallback wifiCallback = new WifiCallback(wifiConnector, 1);

            LocationManager gpsStatus = (LocationManager) activity
                    .getSystemService(Context.LOCATION_SERVICE);

            // The dialog receives the mode 1 callback, so confirming it continues into the same
            // scan path as the direct branch.
            if (!helper.isGpsEnabled(activity)) {
                helper.showConfirmDialog(R.string.enable_gps_to_fetch_wifi, activity, null,
                        wifiCallback);
            } else {
                wifiCallback.invoke(true);
            }
        }
    }

    @Override
    public void invoke(Object valueCallback) {
        switch (mode) {

            case 1: {
                WifiConnector wifiConnector = owner;
                Boolean isEnabledWifi = (Boolean) valueCallback;

                // wifiManager is assigned only when the value is TRUE, and the scan receiver and
                // the connect step later read it from the owner.
                if (isEnabledWifi != null && isEnabledWifi && (wifiConnector.wifiManager = (WifiManager) wifiConnector.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)) != null) {
                    // Any receiver from an earlier scan is unregistered first, so only one
                    // receiver handles the results.
                    if (wifiConnector.scanReceiver != null) {
                        wifiConnector.activity.unregisterReceiver(wifiConnector.scanReceiver);
                    }
                    wifiConnector.scanReceiver = new WifiScanReceiver(wifiConnector);
                    wifiConnector.activity.registerReceiver(wifiConnector.scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

                    // The dialog is created once and reused; it is shown only if it is not already
                    // visible, and cancelling it goes to the connector's cancel listener.
                    if (wifiConnector.progressDialog == null || !wifiConnector.progressDialog.isShowing()) {
                        if (wifiConnector.progressDialog == null) {
                            wifiConnector.progressDialog = new LoadingDialog(wifiConnector.activity);
                            wifiConnector.progressDialog.setMessage(wifiConnector.activity.getString(R.string.searching_wifi_network));
                            wifiConnector.progressDialog.setCanceledOnTouchOutside(true);
                            wifiConnector.progressDialog.setCancelable(true);
                            wifiConnector.progressDialog.setOnCancelListener(new DialogCancelListener(wifiConnector));
                        }
                        wifiConnector.progressDialog.show();
                    }
                    // The 15000 ms timeout (mode 0) acts only if scanReceiver is still set, that
                    // is, if no non-empty result list arrived in time.
                    new Handler().postDelayed(new WifiTimeoutTask(wifiConnector, 0), 15000);
                    // Wi-Fi is switched on before startScan so the scan can run.
                    wifiConnector.wifiManager.setWifiEnabled(true);
                    wifiConnector.wifiManager.startScan();
                }
                break;
            }

            default: {
                WifiConnector wifiConnector = owner;
                Boolean bool = (Boolean) valueCallback;

                // Setting cancelled stops the 30 s connection timeout from reporting failure or
                // removing the network; completed goes back to FALSE after connect set it to TRUE.
                if (wifiConnector.isWifiConnected()) {
                    wifiConnector.cancelled = true;
                    wifiConnector.viewModel.completed.n(Boolean.FALSE);
                    wifiConnector.showConnectedToast();

                    // Disposing stops further connectivity callbacks once the connection has
                    // succeeded.
                    if (wifiConnector.subscription != null && !wifiConnector.subscription.isDisposed()) {
                        wifiConnector.subscription.dispose();
                        wifiConnector.subscription = null;
                    }
                }

            }
        }
    }

    public WifiCallback(WifiConnector wifiConnector, int mode) {
        this.mode = mode;
        this.owner = wifiConnector;
    }
}
