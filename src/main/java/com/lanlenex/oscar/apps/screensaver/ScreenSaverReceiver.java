/*
 * Acts on a broadcast whose "screen_saver_show" extra picks one of two paths. When the extra is
 * true it sends a "showScreenSaver" broadcast through the helper taken from the application's
 * AppComponent. Otherwise it finishes the current activity, but only if that activity is a
 * ScreenSaverActivity.
 */
package com.lanlenex.oscar.apps.screensaver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.ScreenSaverActivity;

import app.data.BroadcastHelper;

import app.core.AppContext;

import app.di2.AppComponent;

/**
 * Shows the screen saver, or closes it when it is the current activity.
 */
public class ScreenSaverReceiver extends BroadcastReceiver
{
    public BroadcastHelper screenSaverLauncher;
    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent appComponent = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        screenSaverLauncher = appComponent.databaseProvider.get();
        // An intent without this extra reads as false and takes the closing path.
        if(intent.getBooleanExtra("screen_saver_show", false)) {
            screenSaverLauncher.sendBroadcast(context, "showScreenSaver");
        }
        else{
            // Any other current activity, or none at all, is left alone.
            Activity activity = AppContext.activityHolder.currentActivity;
            if(activity instanceof ScreenSaverActivity){
                activity.finish();
            }
        }
    }
}
