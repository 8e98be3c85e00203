// Stands in for Play Core's AppUpdateManager (Play Core is not served on Central, and there is no Play Store here):
// the only version there is is the installed one, so no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.i_2;

public class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) { this.context = context.getApplicationContext(); }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        i_2<AppUpdateInfo> task = new i_2<>();
        try {
            int installed = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            task.setResult(new AppUpdateInfo(context.getPackageName(), installed, AppUpdateInfo.UPDATE_NOT_AVAILABLE));
        } catch (PackageManager.NameNotFoundException e) {
            task.setException(e);
        }
        return task;
    }

    /** There is no Play Store here to run an update flow, so none starts. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
        return false;
    }
}
