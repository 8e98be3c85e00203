package com.lanlenex.oscar.activities;

import android.os.Bundle;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

import state.AppContext;

public class ScreenSaverActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) getOscarApplication().component;
        {
            this.uploader = appComponent.uploaderProvider.get();
            this.sessionConfig = appComponent.sessionConfig();
            this.worker = appComponent.workerProvider.get();
            this.dispatcher = appComponent.dispatcherProvider.get();
            this.database = appComponent.databaseProvider.get();
            this.pageRepository = appComponent.pageRepositoryProvider.get();
            this.loader = appComponent.loaderProvider.get();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        setKeepScreenOn(true);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        finish();
    }

    @Override
    public boolean useImmersiveMode() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean inForeground = OscarApplication.inForeground;
        AppContext.activityState.currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean inForeground = OscarApplication.inForeground;
        AppContext.activityState.currentActivity = this;
    }
}
