/*
 * Turns system broadcasts into status bar state. batteryReceiver publishes a BatteryState with the
 * charge percent, plug state and colour on each battery broadcast that carries a level. It also
 * sends device usage over the socket, either on every such broadcast when the project config asks
 * for frequent updates or after five minutes have passed. networkReceiver refreshes the signal
 * icon for the current activity. updateSignalIcon picks that icon from the connection state, the
 * network type and the Wi-Fi strength.
 */
package app.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.silvertech.R;

import java.util.concurrent.TimeUnit;

import app.core.AppContext;
import app.di2.AppComponent;
import app.events.RegisteredReceiver;
import app.launcher.AppPreferences;
import app.logging.Log;
import app.reminder.MultiCallback;
import app.socket.SocketConnection;
import app.support.DeviceModel;
import app.viewmodel2.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

public class StatusViewModel extends BaseViewModel {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Holds a drawable resource id for the signal icon, posted by updateSignalIcon.
     */
    public final MutableLiveData<Integer> signalLevel = new MutableLiveData<>();
    public final MutableLiveData<BatteryState> batteryState = new MutableLiveData<>();
    public AppPreferences prefs;

    public StatusViewModel(@NonNull Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        authRepository = ((AppComponent) oscarApplication.appComponent).accountService.get();
        apiRepository = ((AppComponent) oscarApplication.appComponent).apiRepository.get();
        syncRepository = ((AppComponent) oscarApplication.appComponent).syncService.get();
        cacheRepository = ((AppComponent) oscarApplication.appComponent).cacheRepository.get();
        prefs = ((AppComponent) oscarApplication.appComponent).prefs.get();
    }

    public RegisteredReceiver batteryReceiver = new RegisteredReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // A broadcast without a level is ignored entirely, so neither the battery state nor
            // usage is sent.
            if (level == -1) return;
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
            boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            // Percent is level divided by scale times 100, truncated; e.g. level 45 with scale 50
            // gives 90, and 1 of 3 gives 33.
            int percent = (int) ((level / (float) scale) * 100);
            // At 10 percent or below the colour is red, otherwise a light grey.
            int color = percent <= 10 ? Color.RED : Color.parseColor("#BDBDBD");
            batteryState.postValue(new BatteryState(plugged, percent, color));
            // With frequent battery updates on, every broadcast reports usage. Otherwise it
            // reports only when more than five minutes have passed since lastTimeUsageReported,
            // which defaults to 0, so the first broadcast reports.
            boolean reportUsage = cacheRepository.getProjectConfig().isFrequentBatteryUpdates()
                    || (System.currentTimeMillis() - prefs.sharedPreferences.getLong("lastTimeUsageReported", 0L)) > TimeUnit.MINUTES.toMillis(5L);
            if (!reportUsage) return;
            // The time is stored before sending, so a failed send still waits out the full
            // interval before the next attempt.
            prefs.sharedPreferences.edit().putLong("lastTimeUsageReported", System.currentTimeMillis()).apply();
            int lastStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Both the charging and full statuses count as charging; the plug extra is not
            // consulted for this.
            boolean charging = lastStatus == BatteryManager.BATTERY_STATUS_CHARGING
                    || lastStatus == BatteryManager.BATTERY_STATUS_FULL;
            int lastPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            // Exceptions while gathering or sending usage are printed and do not escape the
            // receiver.
            try {
                UsageInfo usageInfo = DeviceModel.getUsageInfo(context);
                usageInfo.setCharging(charging);

                SocketConnection socketConnection = AppContext.application.socket;
                if (socketConnection != null)
                    socketConnection.sendUsage(usageInfo);
                else
                    Log.warn("Socket connection is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public RegisteredReceiver networkReceiver = new RegisteredReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast refreshes the icon against the activity that is current
            // at that moment.
            updateSignalIcon(AppContext.application.currentActivity);
        }
    };

    public final void updateSignalIcon(@Nullable BaseActivity currentActivity) {
        // Without a current activity no icon is posted.
        if (currentActivity == null)
            return;

        ConnectivityManager cm =
                (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected =
                activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        WifiManager wifiManager = (WifiManager)
                currentActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int rssi = wifiInfo.getRssi();

        // With no active or connecting network the none icon is posted, whatever the Wi-Fi
        // strength.
        if (!isConnected) {
            signalLevel.postValue(R.drawable.wifi_signal_none);
        } else {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    // The RSSI is mapped to three levels, 0 to 2, each with its own icon; network
                    // types other than Wi-Fi and mobile post nothing.
                    int theLevel = WifiManager.calculateSignalLevel(rssi, 3);
                    switch (theLevel) {
                        case 0:
                            signalLevel.postValue(R.drawable.wifi_signal_low);
                            break;
                        case 1:
                            signalLevel.postValue(R.drawable.wifi_signal_medium);
                            break;
                        case 2:
                            signalLevel.postValue(R.drawable.wifi_signal_full);
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // On mobile data no icon is posted here; the activity requests
                    // READ_PHONE_STATE with request code 15 and keeps the MultiCallback as its
                    // pending callback.
                    currentActivity.requestPermission(
                            currentActivity.pendingCallback = new MultiCallback(this, currentActivity),
                            15
                            , Manifest.permission.READ_PHONE_STATE
                    );
                    break;
            }
        }
    }

    /**
     * Immutable snapshot posted to batteryState, where level is the percent and color the display
     * colour.
     */
    public static class BatteryState {
        public final boolean plugged;
        public final int level;
        public final int color;

        public BatteryState(boolean plugged, int level, int color) {
            this.plugged = plugged;
            this.level = level;
            this.color = color;
        }
    }
}
