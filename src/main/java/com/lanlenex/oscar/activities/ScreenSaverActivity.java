/*
 * Full-screen saver shown over the lock screen that finishes on the first touch or key, through
 * onUserInteraction. While resumed it holds AppContext's current-activity slot, and CallActivity
 * checks that slot to close the saver when a call screen opens.
 */
package com.lanlenex.oscar.activities;

import android.os.Bundle;

import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

import app.core.AppContext;

public class ScreenSaverActivity extends BaseActivity {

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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        showOnLockScreen(true);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        finish();
    }

    public boolean useImmersiveMode() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so the slot never points at a saver that is no longer in front.
        AppContext.activityState.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.activityState.currentActivity = this;
    }
}
