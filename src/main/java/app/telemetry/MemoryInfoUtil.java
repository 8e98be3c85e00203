/*
 * Fills and returns a fresh ActivityManager.MemoryInfo for the given context.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoUtil {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        // A null context throws NullPointerException before the system service is queried.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }
}
