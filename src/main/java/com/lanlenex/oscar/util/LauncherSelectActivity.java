/*
 * Activity and static helpers for the launcher role. One helper checks whether this package
 * resolves as the default HOME handler. Another enables components and fires a HOME intent so the
 * system can pick the home app. The activity itself only forwards to onboarding and closes.
 */
package com.lanlenex.oscar.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;

import base.ContextActivity;

public class LauncherSelectActivity extends BaseActivity {
  public static boolean isDefaultHome(ContextActivity context) {
    // Check if this app is currently set as the default home app
    final Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // With no default chosen, the system resolves to its chooser activity, whose package differs
    // from ours, so the check below yields false.
    ResolveInfo res = context.getPackageManager().resolveActivity(home, 0);
    context.getPackageName();
    String currentHomePackage = res.activityInfo.packageName;

    return res.activityInfo != null && context.getPackageName().equals(
        res.activityInfo.packageName);
  }

  public static void switchToHomeLauncher(ContextActivity context) {
    try {
      ComponentName myself = new ComponentName(context, LauncherSelectActivity.class);
      PackageManager mPm = context.getPackageManager();

      // Enable the component and start the Home activity
      mPm.setComponentEnabledSetting(myself, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
      
      ComponentName mainApp = new ComponentName(context, MainActivity.class);
      mPm.setComponentEnabledSetting(mainApp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      // The HOME intent is sent while this component is enabled, and the component is disabled
      // again right after. DONT_KILL_APP keeps the running process alive across each change.
      context.startActivity(intent);

      // Disable the component again.
      mPm.setComponentEnabledSetting(myself, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    } catch (IllegalArgumentException e) {
      // PackageManager throws IllegalArgumentException for a component it does not know. The error
      // is logged and reported, then a plain HOME intent is tried without touching components.
      e.printStackTrace();

      FirebaseCrashlytics.getInstance().recordException(e);

      // Fall back to just starting the home intent
      try {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
      } catch (IllegalArgumentException e2) {
        FirebaseCrashlytics.getInstance().recordException(
            new Exception("Failed to start category home"));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Forward to onboarding
    startActivity(new Intent(getApplicationContext(), OnboardingActivity.class));
    // finish removes this activity from the back stack, so returning from onboarding does not land
    // here.
    finish();
  }
}
