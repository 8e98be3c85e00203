/*
 * Holds the shared state of a Wi-Fi scan-and-connect flow, which WifiCallback, WifiScanReceiver
 * and WifiTimeoutTask read and change through its public fields. The scan phase, started from
 * WifiCallback, sets wifiManager, scanReceiver and progressDialog. connect then records the chosen
 * network, marks the view model busy, subscribes to connectivity changes, schedules a 30 s timeout
 * and adds and enables the network. connect depends on wifiManager, which only the scan phase
 * assigns.
 */
package app.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import app.data.BroadcastHelper;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.LocationHelper;
import app.launcher.ProjectConfigStore;
import app.ui4.LoadingDialog;
import app.viewmodel.ToggleViewModel;

public class WifiConnector {

    public static final int DEFAULT_ID = 0;

    public BaseActivity activity;
    public ToggleViewModel viewModel;
    /**
     * Id returned by addNetwork; the connection timeout removes this network if the attempt fails.
     */
    public int networkId;
    public LoadingDialog progressDialog;
    public BroadcastReceiver scanReceiver;
    public ScanResult selectedNetwork;
    public io.reactivex.disposables.Disposable subscription;
    public WifiManager wifiManager;
    public LocationHelper locationHelper;
    public BroadcastHelper scanHelper;
    /**
     * Set when a scan broadcast brings an empty list; the scan timeout uses it to choose between
     * its two messages.
     */
    public boolean noResults;
    /**
     * Set once the connectivity callback sees Wi-Fi connected, which makes the connection timeout
     * do nothing.
     */
    public boolean cancelled;

    public WifiConnector(BaseActivity activity, ToggleViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        final AppComponent appComponent = (AppComponent) ((OscarApplication) activity.getApplication()).appComponent;
        this.locationHelper = appComponent.locationHelperProvider.get();
        this.scanHelper = appComponent.broadcastHelperProvider.get();
        final ProjectConfigStore appConfig = appComponent.projectConfigStoreProvider.get();
        final AppPreferences preferences = appComponent.appPreferencesProvider.get();
    }

    public final void connect(ScanResult result, String password) {
        this.selectedNetwork = result;
        this.viewModel.completed.n(Boolean.TRUE);
        // The observer and the timeout are set up before the network is enabled, so the
        // connectivity change that follows is not missed.
        this.subscription = this.scanHelper.observeConnectivity(this.activity, new WifiCallback(this, 2));
        new Handler().postDelayed(new WifiTimeoutTask(this, 1), 30000);

        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects quoted strings, so SSID Home becomes "Home" with the quotes
        // included; with no password, bit 0 (KeyMgmt.NONE) marks the network as open.
        conf.SSID = "\"" + result.SSID + "\"";
        if (password != null) {
            conf.preSharedKey = "\"" + password + "\"";
        } else {
            conf.allowedKeyManagement.set(0);
        }
        enableNetwork(conf);
    }

    public final void enableNetwork(WifiConfiguration conf) {
        // disconnect, enableNetwork with disableOthers true, and then reconnect make the device
        // switch to the newly added network.
        networkId = wifiManager.addNetwork(conf);
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConnected = false;

        // Returns false when the ConnectivityManager is unavailable.
        if (connManager != null) {
            // Only a Wi-Fi connection counts.
            NetworkInfo activeNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                isWifiConnected = true;
            }
        }

        return isWifiConnected;
    }

    /**
     * Matches plain substrings of the capabilities string, so the loop order does not matter:
     * "[WPA2-PSK-CCMP][ESS]" contains "WPA" and returns true, while "[ESS]" returns false.
     */
    public static boolean isSecured(ScanResult scanResult) {
        String[] keywords = new String[]{"WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X"};
        for (int i = 4; i >= 0; i--) {
            if (scanResult.capabilities.contains(keywords[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * An explicit keepAlwaysOnline preference wins; otherwise a stored project config decides;
     * with neither present the result is true.
     */
    public static boolean isKeepAliveEnabled(AppPreferences settings, ProjectConfigStore appConfig) {
        boolean keepAlwaysOnline = true;

        if (settings.preferences.contains("keepAlwaysOnline")) {
            keepAlwaysOnline = settings.isKeepAlwaysOnline();
        } else if (settings.preferences.contains("projectConfig")) {
            keepAlwaysOnline = appConfig.getProjectConfig().isKeepWiFiAlwaysOn();
        }

        return keepAlwaysOnline;
    }

    public final void showConnectedToast() {
        Toast.makeText(this.activity, R.string.wifi_connected, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing the field stops a second unregister and tells the scan timeout the scan has already
     * been handled.
     */
    public final void unregisterScanReceiver() {
        if (this.scanReceiver != null) {
            this.activity.unregisterReceiver(this.scanReceiver);
            this.scanReceiver = null;
        }
    }
}
