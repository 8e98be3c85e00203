// Stands in for the Facebook SDK's FacebookSdk internals under their renamed name (i = application context,
// a = logging behaviours, c = application id, k = sdkInitialize); nothing is sent to Facebook.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

public class e_2 {
    public static final HashSet<LoggingBehavior> a = new HashSet<>();
    public static volatile String c;
    public static volatile Context i;
    /** The base of the SDK's activity request codes. */
    public static int callbackRequestCodeOffset = 0xface;

    public static synchronized void k(Context context) {
        if (i != null) return;
        i = context.getApplicationContext();
        try {
            Bundle meta = i.getPackageManager().getApplicationInfo(i.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("com.facebook.sdk.ApplicationId") != null) c = String.valueOf(meta.get("com.facebook.sdk.ApplicationId"));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
