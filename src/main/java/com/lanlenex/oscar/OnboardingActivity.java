/*
 * Onboarding screen that handles the launch intent. onCreate first copies service objects from the
 * application's component into fields inherited from BaseActivity, then calls super.onCreate and
 * sets the layout. It then resets ResourceHolder and gives it this activity's navigation
 * controller and host fragment, which the deep-link and expiry navigation further down also rely
 * on. After that it handles each intent flag in turn: deep-link data, launcher selection, a
 * disconnect message and an expired subscription. loadRegisterLayout opens the sign-up fragment on
 * top of the current content.
 */
package com.lanlenex.oscar;

import android.app.NotificationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.FacebookSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;
import app.support.NumberUtils;

import app.nav.ResourceHolder;

import app.ui.DialogClickListener;

import app.di2.AppComponent;

import app.events2.AnalyticsTracker;

public class OnboardingActivity extends BaseActivity {

  /**
   * Public and static, so a value set by other code before onCreate runs is also acted on;
   * onCreate clears it after use.
   */
  public static boolean launcherSelectRequested;

  /**
   * Has the public void (View) shape that a layout onClick attribute needs; the view argument is
   * not used.
   */
  public void loadRegisterLayout(View v) {
    logAnalyticsEvent("sign_up_email");
    FragmentManager m = getSupportFragmentManager();
    FragmentTransaction transaction = m.beginTransaction();
    // add rather than replace, so fragments already in R.id.layout stay underneath, and the
    // "sign_up" back stack entry lets Back remove the sign-up fragment again.
    transaction.add(R.id.layout, new SetupAccountFragment(), "sign_up");
    transaction.addToBackStack("sign_up");
    transaction.commit();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // These fields are assigned before super.onCreate, so they are already set while the base
    // class's onCreate runs.
    AppComponent component = (AppComponent) getOscarApplication().component;
    this.accountService = component.waveformUploaderProvider.get();
    this.projectConfigStore = component.createSessionConfig();
    this.callSessionStore = component.backgroundProcessorProvider.get();
    this.executorHolder = component.coroutineProviderProvider.get();
    this.broadcastHelper = component.roomDaoProvider.get();
    this.configStore = component.apiConfigProvider.get();
    this.locationHelper = component.roomDatabaseProvider.get();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);

    registerLayoutListener();

    // Clearing the holder before pushing leaves this activity's navigation controller and host
    // fragment as its newest entries.
    ResourceHolder.getInstance().reset();
    ResourceHolder.getInstance().pushNavController(getNavController());
    ResourceHolder.getInstance().pushNavHostFragment((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment));

    if (getIntent().getData() != null) {
      Uri data = getIntent().getData();
      DeepLinkRouter.navigateToDeepLink(getNavController(), data);
    }

    if (getIntent().hasExtra("LAUNCHER_SELECT")) {
      // The extra is removed from this Intent object so later reads of it no longer see the
      // request.
      getIntent().removeExtra("LAUNCHER_SELECT");
      launcherSelectRequested = true;
    }

    FacebookSdk.sdkInitialize(getApplicationContext());

    // Being offline only shows a toast; the rest of onCreate still runs.
    if (!NumberUtils.isOnline(this)) {
      Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
    }

    if (getIntent().hasExtra("disconnect")) {
      // Shows the disconnect extra's text as the dialog message, with a single OK button.
      new MaterialAlertDialogBuilder(this)
                      .setNeutralButton(android.R.string.ok, DialogClickListener.NEUTRAL)
                      .setMessage(getIntent().getStringExtra("disconnect"))
                      .show();
    }

    // When launched for launcher selection, hand the home role back if this app is the default home.
    if (launcherSelectRequested) {
      launcherSelectRequested = false;
      if (LauncherSelectActivity.isDefaultHome(this))
        LauncherSelectActivity.switchToHomeLauncher(this);
    }

    if (getIntent().getBooleanExtra("expired", false)) {
      // Builds a navigation action from the configured subscription info URL and the intent's
      // "response" extra, then navigates with it.
      androidx.navigation.NavDirections info = DeepLinkRouter.createAction(configStore.getConfig().getSubscriptionInfoUrl(), null, true, false, getIntent().getStringExtra("response"));
      DeepLinkRouter.navigateSafely(getNavController(), info);
    }

    // Clear all notifications currently shown by the app.
    NotificationManager notificationService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // getSystemService may return null, so cancelAll is called only when a manager is returned.
    if (notificationService != null) {
      notificationService.cancelAll();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only on first launch, so each return to this screen reports an app
    // activation to the Facebook app-events logger.
    com.facebook.appevents.AppEventsLogger.activateApp(getApplication(), null);
  }
}
