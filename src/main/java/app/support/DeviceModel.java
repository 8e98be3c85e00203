package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.lanlenex.oscar.model.UsageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The device's model name and its usage report (memory, storage, battery, app and locale). */
public final class DeviceModel {

    public static String getDeviceModel() {
        String model = Build.MODEL;
        return model != null && model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }

    public static UsageInfo getUsageInfo(Context context) {
        UsageInfo info = new UsageInfo();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        info.setFreeRam(memory.availMem);
        info.setTotalRam(memory.totalMem);
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        info.setFreeMem(storage.getAvailableBytes());
        info.setTotalMem(storage.getTotalBytes());
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                info.setBattery(level * 100.0 / scale);
            }
            info.setCharging(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
        info.setUptime(SystemClock.elapsedRealtime()); // milliseconds, as UsageInfoUpdater reads it
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        info.setConnection(network != null && network.isConnected() ? network.getType() : -1);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setAppVersion(packageInfo.versionName);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            info.setLastAppUpdated(format.format(new Date(packageInfo.lastUpdateTime)));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        info.setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        info.setOs(1);
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setDevice(getDeviceModel());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        info.setLanguage(Locale.getDefault().getDisplayLanguage());
        info.setLanguageCode(Locale.getDefault().getLanguage());
        info.setTimeZone(TimeZone.getDefault().getID());
        info.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return info;
    }
}
