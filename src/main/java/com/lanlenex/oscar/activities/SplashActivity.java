/*
 * Routing start screen that sets no layout. A logged-in user gets the socket connected, then
 * MainActivity with all of this launch's extras. Anyone else goes to OnboardingActivity with
 * LAUNCHER_SELECT, in a new task that clears the old one. The launch's data URI is copied onto
 * either intent, then the splash finishes.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lanlenex.oscar.OnboardingActivity;

import app.di2.AppComponent;

import app.launcher.AppPreferences;

public class SplashActivity extends BaseActivity {
    public AppPreferences userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) getOscarApplication().component;
        {
            this.accountService = appComponent.uploaderProvider.get();
            this.projectConfigStore = appComponent.sessionConfig();
            this.callSessionStore = appComponent.workerProvider.get();
            this.executorHolder = appComponent.dispatcherProvider.get();
            this.broadcastHelper = appComponent.databaseProvider.get();
            this.configStore = appComponent.pageRepositoryProvider.get();
            this.locationHelper = appComponent.loaderProvider.get();
        }

        // Taken from the component before super.onCreate, like the base fields above.
        userSession = appComponent.preferencesProvider.get();
        super.onCreate(savedInstanceState);
        Intent intent;
        if (userSession.isLoggedIn()) {
            {
                getOscarApplication().connectSocket();
            }
            intent = new Intent(this, MainActivity.class);
            // Extras are copied only on the logged-in path; onboarding receives just
            // LAUNCHER_SELECT and the data URI.
            intent.putExtras(getIntent());
        } else {
            intent = new Intent(this, OnboardingActivity.class);
            intent.putExtra("LAUNCHER_SELECT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
