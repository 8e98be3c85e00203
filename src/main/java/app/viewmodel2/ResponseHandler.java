/*
 * One handler class whose kind, fixed at construction, picks what it does with a value from a
 * session view model's requests. As an RxJava consumer, kind 0 stores a successful user-data load,
 * kind 1 prints an error, kind 3 hands notifications to a background task, and any other kind
 * records the value in Crashlytics as a Throwable. As an executor result callback, onResult
 * ignores the kind and stamps the sync time. All the state it touches belongs to the owning
 * SessionViewModel: repositories, preferences, executors and live data.
 */
package app.viewmodel2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.model.remote.Response;

import app.callbacks2.BoundTask;
import app.data.BackgroundTask;
import app.data.SwitchTask;
import app.data.UserActivityParser;
import app.data.UserActivityTask;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;

import app.core.AppContext;

import java.util.ArrayList;
import java.util.List;

public final class ResponseHandler implements io.reactivex.functions.Consumer, OneSignal.IdsAvailableHandler, ExecutorHolder.ResultCallback {
  /**
   * Selects the branch in accept; kinds 0 to 4 come from SessionViewModel, and kind 5 from the
   * data-load branch below.
   */
  public final int kind;
  public final SessionViewModel owner;

  public ResponseHandler(SessionViewModel sessionViewModel, int kind) {
    this.kind = kind;
    this.owner = sessionViewModel;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0: {
        SessionViewModel owner = this.owner;
        Response response = (Response) obj;
        // A failed response only logs its code: nothing is saved and no loading signal is posted
        // from here.
        if (!response.isSuccess()) {
          FirebaseCrashlytics.getInstance().log("User data load failed with code " + response.getCode());
        } else {
          DataLoadResponse data = (DataLoadResponse) response.getData();
          List<FavouriteContact> favorites = data.getFavorites();
          List<FullUser> friends = data.getFriends();
          // Saves the signed-in user first, then the friends list tied to that user's id.
          owner.userRepository.saveUser(data.getUser());
          // Favorites are not saved here. They travel with the SwitchTask handed to
          // saveUsersBatch, which runs it once the friends are saved.
          owner.userRepository.saveUsersBatch(friends, data.getUser().getUserID(), new SwitchTask(owner, favorites));
          if (data.getLogs() != null) {
            UserActivityParser parser = owner.dataRepository;
            List<UserActivity> logs = data.getLogs();
            ArrayList<UserActivity> list = new ArrayList<>();
            // Activities without a timestamp are reported and skipped
            for (UserActivity activity : logs) {
              if (activity.getTimestamp() == null) {
                FirebaseCrashlytics.getInstance()
                        .log("UserActivity has null timestamp. Json: " + activity
                        + ", parsed activity: " + activity);
                continue;
              }
              list.add(activity);
            }
            // An empty list after filtering starts no task; for example, three logs of which one
            // has a null timestamp submit a task for the other two.
            if (!list.isEmpty()) {
              ExecutorHolder executors = parser.executor;
              UserActivityTask task = new UserActivityTask(parser, list, 1);
              executors.executor.execute(task);
            }
          }
          // The contact-added event is logged at most once, because the preference flag is set
          // after the first load that brings at least one friend.
          if (!owner.preferences.isContactAddedLogged() && !friends.isEmpty()) {
            FirebaseAnalytics.getInstance(AppContext.context).logEvent("action_contact_added_1", new Bundle());
            owner.preferences.setContactAddedLogged(true);
          }
          AppPreferences preferences = owner.preferences;
          String first = data.getUser().getFirst();
          // The first name is written straight to the prefs SharedPreferences under the key
          // "first", and apply() saves it asynchronously.
          preferences.prefs.edit().putString("first", first).apply();
          owner.preferences.setCountry(data.getUser().getCountry());
          DataLoadResponse data1 = (DataLoadResponse) response.getData();
          ExecutorHolder executors = owner.syncRepository;
          BackgroundTask switchTask = new BackgroundTask(owner, data1);
          // Kind 5 receives the data-load task's outcome through onResult, which records the sync time.
          ResponseHandler callback = new ResponseHandler(owner, 5);
          // Submitted last, after the user, friends, activities and preferences have been written
          // or queued.
          executors.executor.execute(new BoundTask(executors, switchTask, callback));
        }
        return;
      }
      case 1:
        ((Throwable) obj).printStackTrace();
        return;
      case 3: {
        Response response = (Response) obj;
        // Kind 3 is the success consumer of loadNotifications; its payload goes to a SwitchTask
        // run on the owner's sync executor.
        NotificationsResponse data = (NotificationsResponse) response.getData();
        ExecutorHolder executors = this.owner.syncRepository;
        SwitchTask task = new SwitchTask(this.owner, data);
        executors.executor.execute(task);
        return;
      }
      default:
        // Reached by kind 4, the notifications error consumer, and by any kind not listed above;
        // obj must be a Throwable or the cast throws.
        FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
        return;
    }
  }

  /**
   * Ignores obj and the kind: stores the current time in milliseconds in syncPrefs under the user
   * id, so each user keeps their own last-sync time, then posts hideLoadingSignal.
   */
  @Override
  public final void onResult(Object obj) {
    AppPreferences preferences = this.owner.preferences;
    String userId = preferences.getUserId();
    long currentTimeMillis = System.currentTimeMillis();
    preferences.syncPrefs.edit().putLong(userId, currentTimeMillis).apply();
    this.owner.hideLoadingSignal.postValue(Boolean.TRUE);
  }
}
