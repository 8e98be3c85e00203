/*
 * Shows a device information screen: RAM, storage, battery, uptime, connection type, app version
 * and update time, OS, device model, screen resolution and language. onAttach pulls its
 * collaborators from the application's AppComponent. onCreateView then inflates the layout, caches
 * the text and row views, and registers usageReceiver for "usageReported" local broadcasts. When
 * viewModel2's user id is the current user, every value is read from this device at once;
 * otherwise a request goes out over the app socket. Data that usageReceiver receives is handed to
 * UsageInfoUpdater on the UI thread, and onDestroy unregisters the receiver.
 */
package com.lanlenex.oscar.apps.settings;

import app.socket.SocketConnection;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.settings.ui.UsageInfoUpdater;

import app.core.AppContext;

import app.actions.ClickHandler;

import app.events2.AnalyticsTracker;

import app.launcher.AppPreferences;

import app.ui2.ViewModelBaseFragment;

import app.support.FormatUtils;

import java.util.Date;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

import app.di2.AppComponent;

import app.reminder.MultiCallback;

import analytics.events.FirebaseEvents;

import broadcast.LocalBroadcastHelper;

import app.data.BroadcastHelper;

import app.logging.Log;

public class SettingsInformationUsageFragment extends ViewModelBaseFragment {
    /**
     * These collaborators are filled in onAttach from providers on the AppComponent, so they are
     * null until the fragment is attached.
     */
    public account.AccountService apiService;
    public app.events2.AppEventLogger navigator;
    public app.launcher.ActionHandler analyticsService;
    public app.calls2.CallFetcher dialogFactory;
    public app.calls.CallSessionStore permissionManager;
    public app.data.ContactsRepository contactsRepository;
    public app.data.BroadcastHelper messagingRepository;
    public app.launcher.AppPreferences appPreferences;

    /**
     * Nullable handle that onStop disposes when it is present and still active.
     */
    @Nullable
    public Disposable disposable;
    /**
     * The view references below are looked up in onCreateView and are null before the view exists;
     * each *_layout id is looked up beside the text id of the same name.
     */
    public RelativeLayout backLayout;
    public TextView totalRamText;
    public TextView freeRamText;
    public TextView totalMemoryText;
    public TextView freeMemoryText;
    public TextView batteryText;
    public TextView uptimeText;
    public TextView connectionText;
    public TextView appVersionText;
    public TextView lastUpdatedText;
    public TextView osVersionText;
    public TextView osText;
    public TextView deviceText;
    public TextView resolutionText;
    public TextView languageText;
    public TextView noDataText;
    public LinearLayout totalRamLayout;
    public LinearLayout freeRamLayout;
    public LinearLayout totalMemoryLayout;
    public LinearLayout freeMemoryLayout;
    public LinearLayout batteryLayout;
    public LinearLayout uptimeLayout;
    public LinearLayout connectionLayout;
    public LinearLayout appVersionLayout;
    public LinearLayout lastUpdatedLayout;
    public LinearLayout osVersionLayout;
    public LinearLayout osLayout;
    public LinearLayout deviceLayout;
    public LinearLayout resolutionLayout;
    public LinearLayout languageLayout;
    /**
     * This comes from the same appPreferencesProvider as appPreferences, and it is the field that
     * decides whether the shown user is the local one.
     */
    public AppPreferences preferences;

    /**
     * The screen name matches the name that AnalyticsTracker.logView records in onCreate.
     */
    @Override
    public String getScreenName() {
        return "InformationAndUsage";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the application's appComponent to be an AppComponent; any other type
        // throws ClassCastException here, during attach.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        apiService = component.apiServiceProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        navigator = component.createNavigator();
        analyticsService = component.analyticsServiceProvider.get();
        dialogFactory = component.createDialogFactory();
        permissionManager = component.permissionManagerProvider.get();
        contactsRepository = component.contactsRepositoryProvider.get();
        messagingRepository = component.messagingRepositoryProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        preferences = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is logged once per fragment instance, because onCreate does not run again when only
        // the view is rebuilt, unlike the event in onCreateView.
        AnalyticsTracker.logView("InformationAndUsage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs every time the view is created, including when the fragment returns from the
        // back stack.
        FirebaseEvents.logSelectContent(SettingsFragment.TAG + " INFORMATION_AND_USAGE", "VIEW");

        View view = inflater.inflate(R.layout.settings_information_usage, container, false);
        backLayout = (RelativeLayout) view.findViewById(R.id.back);
        totalRamText = (TextView) view.findViewById(R.id.total_ram);
        totalRamLayout = (LinearLayout) view.findViewById(R.id.total_ram_layout);
        freeRamText = (TextView) view.findViewById(R.id.free_ram);
        freeRamLayout = (LinearLayout) view.findViewById(R.id.free_ram_layout);
        totalMemoryText = (TextView) view.findViewById(R.id.total_memory);
        totalMemoryLayout = (LinearLayout) view.findViewById(R.id.total_memory_layout);
        freeMemoryText = (TextView) view.findViewById(R.id.free_memory);
        freeMemoryLayout = (LinearLayout) view.findViewById(R.id.free_memory_layout);
        batteryText = (TextView) view.findViewById(R.id.battery);
        batteryLayout = (LinearLayout) view.findViewById(R.id.battery_layout);
        uptimeText = (TextView) view.findViewById(R.id.uptime);
        connectionText = (TextView) view.findViewById(R.id.connection);
        connectionLayout = (LinearLayout) view.findViewById(R.id.connection_layout);
        appVersionText = (TextView) view.findViewById(R.id.app_version);
        appVersionLayout = (LinearLayout) view.findViewById(R.id.app_version_layout);
        lastUpdatedText = (TextView) view.findViewById(R.id.last_updated);
        lastUpdatedLayout = (LinearLayout) view.findViewById(R.id.last_updated_layout);
        osVersionText = (TextView) view.findViewById(R.id.os_version);
        osVersionLayout = (LinearLayout) view.findViewById(R.id.os_version_layout);
        osText = (TextView) view.findViewById(R.id.os);
        osLayout = (LinearLayout) view.findViewById(R.id.os_layout);
        deviceText = (TextView) view.findViewById(R.id.device);
        deviceLayout = (LinearLayout) view.findViewById(R.id.device_layout);
        resolutionText = (TextView) view.findViewById(R.id.resolution);
        resolutionLayout = (LinearLayout) view.findViewById(R.id.resolution_layout);
        languageText = (TextView) view.findViewById(R.id.language);
        languageLayout = (LinearLayout) view.findViewById(R.id.language_layout);
        uptimeLayout = (LinearLayout) view.findViewById(R.id.uptime_layout);
        noDataText = (TextView) view.findViewById(R.id.no_data);

        // The receiver is registered before the socket request below is sent, so a report for
        // another user can reach usageReceiver; onDestroy undoes the registration.
        BroadcastHelper.registerReceiver("usageReported",
                LocalBroadcastHelper.getInstance(getActivity()), usageReceiver);

        backLayout.setOnClickListener(new ClickHandler(this));

        // The user id comes from viewModel2 rather than from the fragment arguments, and it
        // decides which branch below runs.
        String userId = viewModel2.userId;

        // In the local branch every value is measured on this device and written straight into the
        // text views, with no request sent.
        if (preferences.isCurrentUser(userId)) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(
                    Context.ACTIVITY_SERVICE);
            // getMemoryInfo fills mi in place; availMem and totalMem are byte counts, which
            // FormatUtils.formatBytes turns into display text.
            activityManager.getMemoryInfo(mi);
            freeRamText.setText(FormatUtils.formatBytes(mi.availMem));
            totalRamText.setText(FormatUtils.formatBytes(mi.totalMem));
            // When external storage is mounted, both storage figures come from the external
            // storage directory; otherwise they come from the data directory.
            if (FormatUtils.isExternalStorageMounted()) {
                totalMemoryText.setText(FormatUtils.formatBytes(FormatUtils.isExternalStorageMounted() ?
                        FormatUtils.getTotalSpace(Environment.getExternalStorageDirectory()) : 0));
                freeMemoryText.setText(FormatUtils.formatBytes(FormatUtils.isExternalStorageMounted() ?
                        FormatUtils.getFreeSpace(Environment.getExternalStorageDirectory()) : 0));
            } else {
                totalMemoryText.setText(FormatUtils.formatBytes(FormatUtils.getTotalSpace(Environment.getDataDirectory())));
                freeMemoryText.setText(FormatUtils.formatBytes(FormatUtils.getFreeSpace(Environment.getDataDirectory())));
            }
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering a null receiver just
            // returns the last battery intent without subscribing to updates.
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = getActivity().registerReceiver(null, ifilter);
            // EXTRA_LEVEL is measured out of EXTRA_SCALE, and both default to -1 when absent; -1
            // divided by -1 gives 1.0, which shows as "100 %".
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Example: level 45 and scale 100 give 0.45, shown as "45 %". The product is rounded,
            // so level 53 (0.53 times 100 is just under 53 in float) shows as 53.
            float batteryPct = level / (float) scale;
            batteryText.setText(Math.round(batteryPct * 100) + " %");

            // elapsedRealtime counts milliseconds since boot, deep sleep included. Example:
            // 93,784,000 ms is 93,784 s, then 1,563 min, then 26 h; the minutes become 1,563 % 60
            // = 3, and because 26 >= 24 the text is "1d 2h 3m". Integer division drops the
            // seconds.
            long uptimeMillis = SystemClock.elapsedRealtime();
            long uptimeSeconds = uptimeMillis / 1000;
            long uptimeMinutes = uptimeSeconds / 60;
            long uptimeHours = uptimeMinutes / 60;
            uptimeMinutes = uptimeMinutes % 60;

            if (uptimeHours >= 24) {
                long days = uptimeHours / 24;
                uptimeHours = uptimeHours % 24;
                uptimeText.setText(days + "d " + uptimeHours + "h " + uptimeMinutes + "m");
            } else {
                uptimeText.setText(uptimeHours + "h " + uptimeMinutes + "m");
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and
            // isConnectedOrConnecting also counts a link that is still being set up.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            // 0 = none, 1 = wifi, 2 = 2G, 3 = 3G, 4 = 4G
            int connectionType = 0;
            if (isConnected) {
                // Only Wi-Fi and mobile links are classified; any other type, such as Ethernet,
                // keeps connectionType at 0 and shows as none.
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        connectionType = 1;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        // On newer Android versions, reading the mobile network type needs the
                        // phone state permission and otherwise throws SecurityException; the
                        // exception is recorded in Crashlytics and connectionType stays 0.
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager)
                                    getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            int networkType = telephonyManager.getNetworkType();
                            switch (networkType) {
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    connectionType = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    connectionType = 3;
                                    break;
                                // Only LTE maps to 4; any type not listed, 5G NR included, falls
                                // to the default 0 and shows as none.
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    connectionType = 4;
                                    break;
                                default:
                                    connectionType = 0;
                            }
                            break;
                        } catch (SecurityException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                }
            }

            // Each code from 0 to 4 has its own string, and no other value is produced above, so
            // this branch always sets connectionText.
            switch (connectionType) {
                case 0:
                    connectionText.setText(R.string.connection_none);
                    break;
                case 1:
                    connectionText.setText(R.string.connection_wifi);
                    break;
                case 2:
                    connectionText.setText(R.string.connection_2g);
                    break;
                case 3:
                    connectionText.setText(R.string.connection_3g);
                    break;
                case 4:
                    connectionText.setText(R.string.connection_4g);
                    break;
            }

            // The version text is a fixed string here, while the update time below is read from
            // the installed package record.
            appVersionText.setText("7.4.3");
            // lastUpdateTime is in milliseconds since the epoch; if the package name is not found,
            // the stack trace is printed and lastUpdatedText keeps its layout text.
            try {
                PackageInfo packageInfo = getActivity().getPackageManager()
                        .getPackageInfo("com.lanlenex.oscar", 0);
                long updateTime = packageInfo.lastUpdateTime;
                String formattedDate = DateUtils.formatDateOrTime(new Date(updateTime), true);
                lastUpdatedText.setText(formattedDate);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            osVersionText.setText(Build.VERSION.RELEASE);
            osText.setText(R.string.android);
            deviceText.setText(Build.MANUFACTURER + " " + Build.MODEL);
            // The resources' display metrics give the current size in pixels, written as width x
            // height, for example "1080 x 2340".
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            resolutionText.setText(screenWidth + " x " + screenHeight);
            // getDisplayLanguage names the default locale's language in that same language, for
            // example "English" or "Deutsch".
            languageText.setText(Locale.getDefault().getDisplayLanguage());
        } else {
            // In the remote branch no text view is filled; the branch only sends the request.
            OscarApplication app = AppContext.app;
            // Ask the other user's device for its usage data over the socket
            MultiCallback callback = new MultiCallback(this, userId);
            SocketConnection socket = app.socket;
            // Without a socket the request is skipped and only a log line is written.
            if (socket != null) {
                callback.invoke(socket);
            } else {
                Log.log("Socket connection is null");
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // getActivity() is used here before super.onDestroy(); this undoes the registerReceiver
        // call made in onCreateView.
        LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(usageReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a subscription that is still running is disposed; a null or already disposed handle
        // is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * This receives the "usageReported" local broadcasts and passes on their "data" string extra.
     */
    public BroadcastReceiver usageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String appUsage = intent.getStringExtra("data");

            SettingsInformationUsageFragment fragment = SettingsInformationUsageFragment.this;
            String data = intent.getStringExtra("data");
            // A broadcast that arrives after the fragment is detached is dropped, because there is
            // no activity to run on; otherwise UsageInfoUpdater runs on the UI thread, where views
            // may be touched.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new UsageInfoUpdater(fragment, data));
            }
        }
    };
    public static final int defaultIntValue;

    static {
        defaultIntValue = 0;
    }
}
