/*
 * Shows a reminder alert, also over the lock screen. createIntent packs a Reminder, and onCreate
 * hands it to a ReminderAlertFragment placed in main_fragment. ReminderAlarmReceiver.alarmSet
 * stays true while this activity lives; onDestroy clears it and turns off the lock-screen display.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

import app.reminder.ReminderAlarmReceiver;

public class ReminderActivity extends BaseActivity {

    public static Intent createIntent(Context context, Reminder reminder) {
        Intent intent = new Intent(context, ReminderActivity.class);
        intent.putExtra("reminder", reminder);
        return intent;
    }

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

        setContentView(R.layout.activity_reminder);
        // Static flag shared with ReminderAlarmReceiver, raised here and lowered only in
        // onDestroy.
        ReminderAlarmReceiver.alarmSet = true;
        showOnLockScreen(true);

        Reminder reminder = getIntent().getParcelableExtra("reminder");
        Fragment fragment = new ReminderAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reminder", reminder);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added, not replaced, and given a back-stack entry. It can be found by
        // the tag "contact_dialog" and popped like any other entry.
        transaction.add(R.id.main_fragment, fragment, "contact_dialog");
        transaction.addToBackStack("contact_dialog");
        transaction.commit();

        applyScreenOrientation();
    }

    @Override
    public void onDestroy() {
        // Both are undone before super.onDestroy runs.
        showOnLockScreen(false);
        ReminderAlarmReceiver.alarmSet = false;
        super.onDestroy();
    }
}
