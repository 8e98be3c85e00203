package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import app.support.OneShotObserver;
import app.support.UiHelper;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.services.BottomNavService;

/**
 * kind picks the action, and any kind other than 0 to 2 takes the default branch.
 */
public final class MainRunnable implements Runnable {
   public final MainActivity activity;
   public final int kind;

   public MainRunnable(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.activity.ridesViewModel.fetchGroupChatList(true);
         break;
      case 1: {
         MainActivity activity = this.activity;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         // The external bar service is restarted only if the bar is enabled, configured and always
         // visible, and no external bar is active yet.
         if (activity.configStore.getConfig().isExternalFloatingBarEnabled() && activity.configStore.getConfig().getExternalFloatingBar() != null && activity.configStore.getConfig().getExternalFloatingBar().isAlwaysVisible() && !BottomNavService.externalBarActive) {
            if (activity.configStore.getConfig().isExternalFloatingBarEnabled()) {
               // A running service is stopped first, then started again with the bar, its default
               // tab and the external-bar flag.
               activity.stopService(new Intent(activity, BottomNavService.class));
            }

            TabBar externalFloatingBar = activity.configStore.getConfig().getExternalFloatingBar();
            String defaultTab = activity.configStore.getConfig().getExternalFloatingBar().getDefaultTab();
            Intent intent = new Intent(activity, BottomNavService.class);
            intent.putExtra("tabBar", externalFloatingBar);
            intent.putExtra("isExternalFloatingBar", true);
            intent.putExtra("initTab", defaultTab);
            UiHelper.startForegroundIfAllowed(activity, intent);
         }
         break;
      }
      case 2: {
         MainActivity activity = this.activity;
         // The ride in progress, if any (kind 15 selects the currentRide tab for it).
         LiveData tasks = activity.rideStore.rideService.getLiveLatestRide();
         MainActivityHandler handler = new MainActivityHandler(activity, 15);
         // Pending tasks are read once rather than on every change.
         new OneShotObserver<>(tasks, handler);
         break;
      }
      default: {
         MainActivity activity = this.activity;
         if (activity.hasBackNavigation()) {
            // navigateBack is registered only when navigation is enabled, and the subscription is
            // handed to activity.disposables.
            io.reactivex.disposables.Disposable subscription = activity.broadcastHelper.observeBroadcast(activity, "navigateBack", new MainActivityHandler(activity, 16));
            activity.createDisposables.add(subscription);
         }
      }
      }
   }
}
