package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;

import app.di2.AppComponent;

/**
 * The daily weather alarm (scheduled by the weather download for 01:00): downloads the weather
 * again, which schedules the next alarm. MainActivity enables this receiver once logged in.
 */
public class WeatherDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        component.weatherRepositoryProvider.get().downloadWeatherData(context);
    }
}
