package app.callbacks;

import android.app.Dialog;
import android.content.BroadcastReceiver;

import androidx.lifecycle.LiveData;

import app.data.ChatMessageSync;
import app.executor.ExecutorHolder;
import app.opentok.tasks.DispatchTask;
import app.support.OneShotObserver;
import app.support.UiHelper;
import app.ui.DialogButtonListener;
import app.ui.DialogShowListener;
import app.ui.FragmentClickListener;
import app.viewmodel.LoginViewModel;
import app.viewmodel2.SessionViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;
import com.lanlenex.silvertech.R;

import java.util.List;
import java.util.Objects;

/**
 * One observer for several values of MainActivity. kind picks the branch and fixes the type value
 * must have. The Boolean branches unbox value, so a null there throws.
 */
public final class MainLiveDataObserver implements androidx.lifecycle.Observer {
   public final MainActivity activity;
   public final int kind;

   public MainLiveDataObserver(MainActivity activity, int kind) {
      this.kind = kind;
      switch(kind) {
      default:
         this.activity = activity;
      }
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.kind) {
      case 0: {
         MainActivity activity = this.activity;
         boolean enabled = (Boolean)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         if (enabled) {
            // The contacts action is scheduled only when the config has a contacts tab.
            if (activity.configStore.getConfig().hasTab("contacts")) {
               activity.requestContactsPermission(new MainActivityHandler(activity, 11));
            }

            if (activity.pendingLocationRequest) {
               MainActivityHandler handler = new MainActivityHandler(activity, 5);
               ExecutorHolder executors = activity.executors;
               DispatchTask task = new DispatchTask(activity, handler);
               // Pending location work runs on the task executor, not on the observer's thread.
               executors.taskExecutor.execute(task);
            }

            // pendingScreenFlag limits the overlay check to once per activity, even if enabled
            // turns true again.
            if (!activity.pendingScreenFlag) {
               activity.pendingScreenFlag = true;
               UiHelper.checkOverlayPermission(activity);
            }
         }
         break;
      }
      case 1: {
         MainActivity activity = this.activity;
         boolean offline = (Boolean)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         if (offline) {
            // The bar stays until it is closed from its action.
            activity.snackbar = Snackbar.make(activity.findViewById(R.id.main_fragment), R.string.offline_mode, Snackbar.LENGTH_INDEFINITE);
            activity.snackbar.setAction(R.string.close, new FragmentClickListener(activity, 0));
            activity.snackbar.show();
         }
         break;
      }
      case 2: {
         MainActivity activity = this.activity;
         Boolean signInRequested = (Boolean)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         if (signInRequested) {
            LoginViewModel loginViewModel = new androidx.lifecycle.ViewModelProvider(activity).get(LoginViewModel.class);
            activity.loginViewModel = loginViewModel;
            SessionViewModel sessionViewModel = activity.sessionViewModel;
            loginViewModel.signInDelegate = sessionViewModel;
            // The Google client is created once and reused on later sign-in requests.
            if (loginViewModel.googleClient == null) {
               loginViewModel.initGoogleClient(activity);
            }

            loginViewModel.signInDelegate = sessionViewModel;
            loginViewModel.googleClient.silentSignIn().addOnCompleteListener(new ResultDispatcher(loginViewModel, activity, sessionViewModel));
         }
         break;
      }
      case 3: {
         MainActivity activity = this.activity;
         Boolean expired = (Boolean)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         // The dialog is kept in sessionExpiredDialog so a later false can dismiss it. It is not
         // cancelable, so the user has to pick relogin or logout.
         if (expired) {
            (activity.sessionExpiredDialog = (new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(activity, R.style.AlertDialogTheme))).setTitle(R.string.session_expired).setPositiveButton(R.string.relogin, null).setNegativeButton(R.string.logout, new DialogButtonListener(activity)).setCancelable(false).create()).setOnShowListener(new DialogShowListener(activity));
            activity.sessionExpiredDialog.show();
         } else {
            Dialog dialog = activity.sessionExpiredDialog;
            if (dialog != null) {
               dialog.dismiss();
            }
         }
         break;
      }
      case 4: {
         MainActivity activity = this.activity;
         List tasks = (List)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         // Null or empty lists are ignored. Only the first pending task is handled per change.
         if (tasks != null && !tasks.isEmpty()) {
            PendingTask task = (PendingTask)tasks.get(0);
            GroupChatMessage message = (new Gson()).fromJson(task.getTaskJson(), GroupChatMessage.class);
            ChatMessageSync messageSync = activity.chatMessageSync;
            String id = message.getId();
            LiveData messageData = messageSync.repository.observeConversation(id);
            ResultDispatcher callback = new ResultDispatcher(activity, task, message);
            // The stored message is observed once, by its id.
            new OneShotObserver<>(messageData, callback);
         }
         break;
      }
      case 5: {
         MainActivity activity = this.activity;
         FullUser user = (FullUser)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         // A null user triggers a reload instead of clearing the cached user.
         if (user == null) {
            activity.sessionViewModel.loadUserData();
         } else {
            activity.mainViewModel.user = user;
         }
         break;
      }
      case 6: {
         MainActivity activity = this.activity;
         List users = (List)value;
         // The list is stored as given, including null.
         activity.mainViewModel.users = users;
         break;
      }
      default: {
         MainActivity activity = this.activity;
         Integer count = (Integer)value;
         BroadcastReceiver receiver = MainActivity.screenReceiver;
         Objects.requireNonNull(activity);
         if (count != null) {
            BottomNavigationMenu bottomNav = activity.bottomNav;
            // The badge is set only on an OscarBottomNavigationMaterial bar. A null count or
            // another bar type leaves it unchanged.
            if (bottomNav != null && bottomNav instanceof OscarBottomNavigationMaterial) {
               int intValue = count;
               BottomNavigationMenu currentBottomNav = activity.bottomNav;
               if (currentBottomNav != null) {
                  currentBottomNav.setBadgeCount("notifications", intValue);
               }
            }
         }
      }
      }

   }
}
