// Stands in for Play Core's AppUpdateManagerFactory (Play Core is not served on Central).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) { return new AppUpdateManager(context); }
}
