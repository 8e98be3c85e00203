/*
 * Shows a phone call screen, also over the lock screen, and picks a destination from the intent
 * extras. A nonzero callee hash that is not answered opens the incoming-call destination. An
 * answered call is first loaded, placed and started in CallViewModel, with a connecting message
 * posted, then opens PhoneCallDirections with true. A zero or missing hash opens
 * PhoneCallDirections with false. createCallIntent builds the callee extras that onCreate reads.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.PhoneCallDirections;
import app.ui.IncomingCallAction;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

import lifecycle.FragmentViewModelProvider;

import app.support.DeepLinkRouter;

import app.viewmodel.CallViewModel;

public class PhoneCallActivity extends BaseActivity {

    /**
     * Also the default when "calleHash" is absent, so a hash of 0 is handled exactly like no hash.
     */
    public static final int NO_CALLEE_HASH = 0;

    /**
     * calleeHash is a boxed Integer. Passing null leaves the extra null, and getIntExtra then
     * yields NO_CALLEE_HASH, so that path opens PhoneCallDirections with false.
     */
    public static Intent createCallIntent(Context context, Integer calleeHash, String calleeName, String calleeAvatar, boolean isAnswered) {
        Intent intent = new Intent(context, PhoneCallActivity.class);
        intent.putExtra("calleHash", calleeHash);
        intent.putExtra("calleeName", calleeName);
        intent.putExtra("calleeAvatar", calleeAvatar);
        intent.putExtra("isAnswered", isAnswered);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).component;
        this.accountService = appComponent.uploaderProvider.get();
        this.projectConfigStore = appComponent.sessionConfig();
        this.callSessionStore = appComponent.workerProvider.get();
        this.executorHolder = appComponent.dispatcherProvider.get();
        this.broadcastHelper = appComponent.databaseProvider.get();
        this.configStore = appComponent.pageRepositoryProvider.get();
        this.locationHelper = appComponent.loaderProvider.get();

        setContentView(R.layout.activity_phone_call);
        showOnLockScreen(true);
        int calleeHash = getIntent().getIntExtra("calleHash", NO_CALLEE_HASH);
        String number = getIntent().getStringExtra("number");
        String calleeName = getIntent().getStringExtra("calleeName");
        String calleeAvatar = getIntent().getStringExtra("calleeAvatar");
        boolean isAnswered = getIntent().getBooleanExtra("isAnswered", false);

        // Example: hash 42 and isAnswered false opens IncomingCallAction; hash 42 and true runs
        // the CallViewModel steps; hash 0 skips both.
        if (calleeHash != NO_CALLEE_HASH) {
            if (!isAnswered) {
                IncomingCallAction incomingCallAction = new IncomingCallAction(calleeHash, calleeName, calleeAvatar, null);
                DeepLinkRouter.navigateSafely(getNavController(), incomingCallAction);
            } else {
                // The view model is given the call, number and name, then started, before
                // navigation, so the call screen opens on a call already in progress.
                CallViewModel callViewModel = new FragmentViewModelProvider(this).get(CallViewModel.class);
                callViewModel.loadCall(calleeHash);
                callViewModel.placeCall(number, calleeName);
                callViewModel.messageSource.postValue(callViewModel.getApplication().getString(R.string.connecting));
                callViewModel.startCall();
                PhoneCallDirections phoneCallFragmentSelf = new PhoneCallDirections(number, calleeName, calleeAvatar, calleeHash, true);
                DeepLinkRouter.navigateSafely(getNavController(), phoneCallFragmentSelf);
            }
        } else {
            PhoneCallDirections action = new PhoneCallDirections(number, calleeName, calleeAvatar, calleeHash, false);
            DeepLinkRouter.navigateSafely(getNavController(), action);
        }
    }
}
