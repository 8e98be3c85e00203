// Stands in for Flurry's internal logger under its renamed name (b = log at a priority).
package com.flurry.sdk;

import android.util.Log;

public class f0_2 {
    public static void b(int priority, String tag, String message) { Log.println(priority, tag, message); }
}
