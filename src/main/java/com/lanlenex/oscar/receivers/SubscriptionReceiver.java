package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;

import app.callbacks.ResultDispatcher;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;

/**
 * The trial and subscription reminders (types "1" to "6", scheduled after sign-up and by the
 * payment screen): the current user is read and ResultDispatcher shows the reminder for the type
 * while the user has no active subscription, and schedules the next type (nextType).
 */
public class SubscriptionReceiver extends BroadcastReceiver {
    public String nextType = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        AppPreferences preferences = component.appPreferencesProvider.get();
        if (!preferences.isLoggedIn() || intent.getStringExtra("type") == null) {
            return;
        }
        UserRepository users = component.userRepositoryProvider.get();
        users.fetchUser(preferences.getUserId(), new ResultDispatcher(this, context, intent));
    }
}
