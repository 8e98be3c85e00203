/*
 * Packs a deferred action and its receiver into one Runnable, so a single class can be posted to
 * handlers or executors on behalf of many unrelated screens, view models and services. Each
 * constructor fixes kind from the type of its argument, and run() switches on kind and casts
 * target back to the type that branch expects, so the two fields have to agree. Many branches act
 * once on the target, such as refreshing a view, posting a LiveData value or dismissing a dialog.
 * Branches 8, 13 and 23 also post a runnable again after a delay. The ping branches dispose any
 * still-active earlier ping subscription before they start a new one.
 */
package app.callbacks2;

import android.widget.TextView;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.apps.OperatorTopBarFragment;
import com.lanlenex.oscar.apps.assistant.AssistantFragment;
import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;
import com.lanlenex.oscar.apps.ride.CurrentRideFragment;
import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;
import com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.actions.GroupChatAdapter;

import app.analytics.AnalyticsTracker;

import android.app.Dialog;

import app.assistant2.AssistantController;
import app.assistant2.VoiceAssistant;

import androidx.lifecycle.MutableLiveData;

import app.call.CallMonitor;
import app.call.HeartbeatTimer;
import app.call.PingCallback;
import app.call.PingTask;
import app.call.ScheduledRefreshTask;

import app.core.AppContext;

import app.data.BaseDao;
import app.data.NotificationRepository;
import app.data.SensorMeasurementMapper;
import app.data.UserRepository;

import app.core.event.EventObserver;

import app.groupchat.GroupChatLayoutManager;

import handlers.EventHandler;

import app.logging.Log;

import app.calls2.CallParticipantHolder;

import io.reactivex.disposables.Disposable;

import app.socket.ApiRepository;
import app.socket.SocketConnection;

import app.support.DeviceModel;

import app.ui.UiChangeObserver;

import app.viewmodel.AccountDeleteCallback;
import app.viewmodel.AccountViewModel;
import app.viewmodel.ContactListViewModel;
import app.viewmodel.DataLoadViewModel;
import app.viewmodel.UserAppsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several deferred actions on {@code target}, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Chosen by the constructor from the argument type. run() dispatches on it, and kind 29 falls
   * through to the default branch.
   */
  public final int kind;
  /**
   * Receiver of the action. It is stored untyped and cast back in run() to the type that the
   * selected branch expects.
   */
  public final Object target;

  // Kinds 1 and 2 ran OpenTok's DefaultAudioDevice$3/$4 (anonymous classes inside the SDK, which
  // runs them itself): left out.

  public DispatchRunnable(com.lanlenex.oscar.BaseAppActivity target) {
    this.kind = 3;
    this.target = target;
  }

  public DispatchRunnable(com.lanlenex.oscar.activities.BaseActivity target) {
    this.kind = 4;
    this.target = target;
  }

  public DispatchRunnable(GroupChatAdapter target) {
    this.kind = 5;
    this.target = target;
  }

  public DispatchRunnable(AdminModeFragment target) {
    this.kind = 6;
    this.target = target;
  }

  public DispatchRunnable(AccountViewModel target) {
    this.kind = 7;
    this.target = target;
  }

  public DispatchRunnable(OperatorTopBarFragment target) {
    this.kind = 8;
    this.target = target;
  }

  public DispatchRunnable(AssistantFragment target) {
    this.kind = 9;
    this.target = target;
  }

  public DispatchRunnable(AssistantLogsFragment target) {
    this.kind = 10;
    this.target = target;
  }

  /**
   * Restarts VoiceAssistant's listening: kind 11 (freeze watchdog) just starts it again, kind 12
   * (recognizer busy) cancels the current session first.
   */
  public DispatchRunnable(VoiceAssistant target, boolean cancelFirst) {
    this.kind = cancelFirst ? 12 : 11;
    this.target = target;
  }

  public DispatchRunnable(AnalyticsTracker target) {
    this.kind = 13;
    this.target = target;
  }

  public DispatchRunnable(String target) {
    this.kind = 14;
    this.target = target;
  }

  public DispatchRunnable(UserAppsViewModel target) {
    this.kind = 15;
    this.target = target;
  }

  public DispatchRunnable(GroupChatLayoutManager target) {
    this.kind = 16;
    this.target = target;
  }

  public DispatchRunnable(androidx.lifecycle.MutableLiveData target) {
    this.kind = 17;
    this.target = target;
  }

  public DispatchRunnable(Dialog target) {
    this.kind = 18;
    this.target = target;
  }

  public DispatchRunnable(CurrentRideFragment target) {
    this.kind = 19;
    this.target = target;
  }

  public DispatchRunnable(ScreenSaverFragment target) {
    this.kind = 20;
    this.target = target;
  }

  public DispatchRunnable(DataLoadViewModel target) {
    this.kind = 21;
    this.target = target;
  }

  public DispatchRunnable(ContactListViewModel target) {
    this.kind = 22;
    this.target = target;
  }

  public DispatchRunnable(CallMonitor target) {
    this.kind = 23;
    this.target = target;
  }

  public DispatchRunnable(PingTask target) {
    this.kind = 24;
    this.target = target;
  }

  public DispatchRunnable(ScheduledRefreshTask target) {
    this.kind = 25;
    this.target = target;
  }

  public DispatchRunnable(IncomingCallFragment target) {
    this.kind = 26;
    this.target = target;
  }

  public DispatchRunnable(BaseDao target) {
    this.kind = 27;
    this.target = target;
  }

  public DispatchRunnable(NotificationRepository target) {
    this.kind = 28;
    this.target = target;
  }

  public DispatchRunnable(SensorMeasurementMapper target) {
    this.kind = 29;
    this.target = target;
  }

  @Override
  public final void run() {
    // Every branch ends in a return, so no case falls through into the next.
    switch (this.kind) {
      case 0: {
        CallRouter router = (CallRouter) this.target;
        // The router lock is taken before the tracker lock. Any other code that holds both must
        // take them in the same order to avoid deadlock.
        synchronized (router) {
          router.initialized = false;
          CallRouter.StateTracker tracker = router.stateTracker;
          synchronized (tracker) {
            // Resets every tracked state to false and marks the tracker as needing a sync, while
            // both locks are still held.
            Arrays.fill(tracker.states, false);
            tracker.needsSync = true;
          }
          return;
        }
      }
      case 3: {
        com.lanlenex.oscar.BaseAppActivity activity = (com.lanlenex.oscar.BaseAppActivity) this.target;
        // Usage is gathered even when there is no socket. With a null socket it is only logged and
        // dropped, and nothing here retries it.
        UsageInfo usageInfo = DeviceModel.getUsageInfo(activity);
        SocketConnection connection = AppContext.instance.socket;
        if (connection != null) {
          connection.sendUsage(usageInfo);
        } else {
          Log.log("Socket connection is null");
        }
        return;
      }
      case 4: {
        com.lanlenex.oscar.activities.BaseActivity activity = (com.lanlenex.oscar.activities.BaseActivity) this.target;
        // Both observers are bound to the activity's lifecycle. Running this branch twice
        // registers a second pair, so each change would then be handled twice.
        activity.notificationViewModel.showNotification.observe(activity, new EventObserver<>(new EventHandler(activity, 9)));
        activity.notificationViewModel.notificationDao.dao.getNotificationList().observe(activity, new UiChangeObserver(activity));
        return;
      }
      case 5:
        ((GroupChatAdapter) this.target).notifyDataSetChanged();
        return;
      case 6:
        ((AdminModeFragment) this.target).navigateBack();
        return;
      case 7: {
        AccountViewModel viewModel = (AccountViewModel) this.target;
        ApiRepository repository = viewModel.apiRepository;
        String deletionReason = viewModel.deletionReason.getValue();
        // Requests deletion with the session token and whatever deletionReason currently holds.
        // AccountDeleteCallback 0 receives the success and 1 receives the error.
        Disposable subscription = repository.applySchedulers(repository.apiService.deleteAccount(repository.session.getToken(), deletionReason))
            .subscribe(new AccountDeleteCallback(viewModel, 0), new AccountDeleteCallback(viewModel, 1));
        // Kept in disposables so it can be disposed together with the view model's other
        // subscriptions.
        viewModel.disposables.add(subscription);
        return;
      }
      case 8: {
        OperatorTopBarFragment fragment = (OperatorTopBarFragment) this.target;
        // One Date feeds both views, so the date and the time shown cannot straddle a midnight
        // boundary.
        Date now = new Date();
        TextView dateView = fragment.dateText;
        if (dateView != null) {
          dateView.setText(DateUtils.format(now, "EEEE dd MMMM yyyy"));
        }

        TextView timeView = fragment.timeText;
        if (timeView != null) {
          timeView.setText(DateUtils.format(now, "hh:mm a"));
        }

        // fragment.refreshTask is posted again even when both views are null, with a fixed 2000 ms
        // delay.
        fragment.handler.postDelayed(fragment.refreshTask, 2000L);
        return;
      }
      case 9: {
        AssistantFragment fragment = (AssistantFragment) this.target;
        AssistantController controller = fragment.assistant;
        // Listening resumes only while speech output is not active and the fragment still
        // observes the assistant (wasListening).
        if (!Boolean.TRUE.equals(controller.speaking.getValue()) && controller.wasListening) {
          controller.startListening();
        }

        return;
      }
      case 10: {
        AssistantLogsFragment fragment = (AssistantLogsFragment) this.target;
        // Scrolls the log view only while the auto-scroll box is ticked, otherwise the position is
        // left alone.
        if (fragment.binding.autoScrollCheckBox.isChecked()) {
          fragment.binding.logsScrollView.fullScroll(130);
        }

        return;
      }
      case 11:
        ((VoiceAssistant) this.target).startListening();
        return;
      case 12: {
        VoiceAssistant assistant = (VoiceAssistant) this.target;
        assistant.cancel();
        assistant.startListening();
        return;
      }
      case 13: {
        CallMonitor tracker = (CallMonitor) this.target; // the ping loop reads CallMonitor's fields (as kind 23)
        Disposable pingSubscription = tracker.pingSubscription;
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
          tracker.pingSubscription.dispose();
        }

        ApiRepository repository = tracker.repository;
        CallResponse callResponse = tracker.callResponse;
        String callId = callResponse != null ? callResponse.getCall().getCallId() : null;
        tracker.pingSubscription = repository.applySchedulers(repository.apiService.pingCall(repository.session.getToken(), callId))
            .subscribe(new PingCallback(tracker, 1), new PingCallback(tracker, 2));
        tracker.handler.postDelayed(tracker.pingRunnable, tracker.callResponse.getCall().getPingInterval());
        return;
      }
      case 14: {
        return;
      }
      case 15:
        ((UserAppsViewModel) this.target).refreshImage();
        return;
      case 16:
        ((GroupChatLayoutManager) this.target).fragment.messageList.smoothScrollBy(0, Integer.MAX_VALUE);
        return;
      case 17:
        ((androidx.lifecycle.MutableLiveData) this.target).postValue(Boolean.TRUE);
        return;
      case 18:
        ((Dialog) this.target).dismiss();
        return;
      case 19: {
        CurrentRideFragment fragment = (CurrentRideFragment) this.target;
        // endRide runs only while an end is still pending, so a repeated or late post does
        // nothing.
        if (fragment.endPending) {
          fragment.endRide(null);
        }

        return;
      }
      case 20: {
        ScreenSaverFragment fragment = (ScreenSaverFragment) this.target;
        fragment.showNextImage();
        return;
      }
      case 21: {
        DataLoadViewModel viewModel = (DataLoadViewModel) this.target;
        // The timeout is reported only while loading is still false. Setting it to true means
        // later runs stay silent until something resets the flag.
        if (!viewModel.loading) {
          TimeoutException timeout = new TimeoutException("Data has not been loaded for 10000 ms");
          viewModel.loading = true;
          // Both values go through postValue, so observers see loading FALSE and the
          // TimeoutException later, on the main thread, not within this call.
          viewModel.loadingLiveData.postValue(Boolean.FALSE);
          viewModel.errorLiveData.postValue(timeout);
        }

        return;
      }
      case 22: {
        ContactListViewModel viewModel = (ContactListViewModel) this.target;
        // A new list replaces pendingContacts on every run, so results from an earlier query are
        // discarded rather than merged.
        viewModel.pendingContacts = new ArrayList<>();
        UserRepository repository = viewModel.localRepository;
        String query = viewModel.query;
        // Each user matching query becomes one contact item, kept in the order the DAO returns
        // them.
        for (FullUser user : repository.friendDao.getUsers(query)) {
          viewModel.pendingContacts.add(ContactItem.createOscarContact(user));
        }

        return;
      }
      case 23: {
        CallMonitor monitor = (CallMonitor) this.target;
        Disposable pingSubscription = monitor.pingSubscription;
        // Any ping still outstanding is disposed first, so each monitor has at most one ping
        // subscription in flight.
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
          monitor.pingSubscription.dispose();
        }

        ApiRepository repository = monitor.repository;
        String callId = monitor.getCallId();
        monitor.pingSubscription = repository.applySchedulers(repository.apiService.pingCall(repository.session.getToken(), callId))
            .subscribe(new PingCallback(monitor, 1), new PingCallback(monitor, 2));
        // Re-posts pingRunnable after the call's ping interval. callResponse must be non-null
        // here, or this line throws a NullPointerException after the ping has already been sent.
        monitor.handler.postDelayed(monitor.pingRunnable, monitor.callResponse.getCall().getPingInterval());
        return;
      }
      case 24: {
        PingTask task = (PingTask) this.target;
        // attemptCount is shown as minutes:seconds. For example, 125 gives minutes "2" and seconds
        // 5, which is padded to "05" to form "2:05".
        String minutes = String.valueOf(task.owner.attemptCount / 60);
        int seconds = task.owner.attemptCount % 60;
        String secondsText = String.valueOf(seconds);
        String paddedSeconds = seconds < 10 ? "0" + secondsText : secondsText;

        try {
          // A failure while publishing the elapsed time is only printed and does not stop the
          // check logic below.
          task.owner.callIdLiveData.n(minutes + ":" + paddedSeconds);
        } catch (Exception e) {
          e.printStackTrace();
        }

        int callActiveCheckInterval = task.owner.loggerService.getConfig().getCallActiveCheckInterval();
        // An interval of 0 turns off the active-call check, and the counter just advances.
        if (callActiveCheckInterval == 0) {
          task.owner.attemptCount++;
        } else {
          HeartbeatTimer timer = task.owner;
          int elapsed = timer.attemptCount;
          // Every check interval, ask whether the call is still active and restart the countdown.
          if (elapsed > 0 && elapsed % callActiveCheckInterval == 0) {
            timer.errorLiveData.n(Boolean.TRUE);
            timer.retryCount = timer.attemptCount;
          }

          // Worked through with interval 60: at tick 60 the check fires and retryCount becomes 60.
          // Ticks 60–74 (sinceCheck 0–14) post the plain message, and ticks 75–90 post a countdown
          // from 15 to 0. At tick 91 errorLiveData gets FALSE and retryCount drops to 0, so FALSE
          // is posted on every tick until tick 120.
          int sinceCheck = timer.attemptCount - timer.retryCount;
          if (sinceCheck < 15) {
            String message = timer.context.getString(R.string.message_end_call);
            timer.eventLiveData.postValue(message);
          } else if (sinceCheck <= 30) {
            String message = timer.context.getString(R.string.message_end_call_with_countdown, Integer.valueOf(30 - sinceCheck));
            timer.eventLiveData.postValue(message);
          } else {
            timer.errorLiveData.n(Boolean.FALSE);
            timer.retryCount = 0;
          }

          // Advanced after the checks, so the tick whose count equals a multiple of the interval
          // is the one that triggers the check.
          timer.attemptCount++;
        }
        return;
      }
      case 25: {
        ScheduledRefreshTask task = (ScheduledRefreshTask) this.target;
        int inactiveCount = 0;
        // A participant counts as inactive when it has no publisher, is at stage 3 and has a
        // timestamp more than 30000 ms old. A fresh Date is read for each participant.
        for (CallParticipantHolder participant : task.state.participants) {
          if (participant.publisher == null && participant.stage == 3
              && new Date().getTime() - participant.timestamp > 30000L) {
            inactiveCount++;
          }
        }

        try {
          // The threshold is all but one participant. With 3 participants, 2 inactive ones are
          // enough. With one participant or none the condition always holds, since 0 >= 0 and 0 >=
          // -1.
          if (inactiveCount >= task.state.participants.size() - 1) {
            task.state.connectedState.n(Boolean.TRUE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
      case 26: {
        IncomingCallFragment fragment = (IncomingCallFragment) this.target;
        fragment.avatarImage.animate().alpha(1.0F).setDuration(500L).start();
        // The name's 350 ms slide and fade begins only after a 500 ms delay, which matches the
        // avatar's 500 ms fade, so the two animations play one after the other.
        fragment.userNameText.animate().translationY(0.0F).alpha(1.0F).setDuration(350L).setStartDelay(500L).start();
        return;
      }
      case 27:
        ((BaseDao) this.target).deleteAll(); // BaseDao's no-argument operation (clears before the fresh list is saved)
        return;
      case 28:
        ((NotificationRepository) this.target).dao.deleteByTypesExceptRequestIds(java.util.Collections.<String>emptyList(), "active_call", "active_webinar"); // no request id is kept
        return;
      default: {
        // Reached for kind 29, the only kind set by the constructors that no case above lists.
        SensorMeasurementMapper mapper = (SensorMeasurementMapper) this.target;
        ArrayList<String> keys = new ArrayList<>();

        try {
          JSONObject measurements = new JSONObject();
          mapper.addMeasurements(keys, measurements, "ambient_light", "ambient_light");
          mapper.addMeasurements(keys, measurements, "distance_counter", "distance");
          mapper.addMeasurements(keys, measurements, "sound", "sound");
          mapper.addMeasurements(keys, measurements, "step_counter", "steps");

          for (String key : keys) {
            if (measurements.has(key)) {
              measurements.getJSONObject(key);
            }
          }
        } catch (JSONException e) {
          // A JSONException skips the remaining steps and is only printed, so nothing is reported
          // to the caller.
          e.printStackTrace();
        }
        return;
      }
    }
  }
}
