package com.obrenor.clientcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/** The device's id for the session (made once and kept until logout), its type and its API level. */
public class DeviceProperties {
    private static final String PREFS = "com.obrenor.clientcore.device";
    private static final String DEVICE_ID = "device_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    public static synchronized void resetDeviceId(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(DEVICE_ID).apply();
    }

    public static String getDeviceType() {
        return "android";
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
