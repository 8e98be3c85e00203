/*
 * Decides when to show the screen saver. An idle countdown on one Timer fires after the configured
 * timeout. If the device may show the screen saver, the countdown posts true to screenSaverShown
 * and tears down the watch; if not, it records the time and schedules one alarm for the configured
 * start time. startScreenSaverWatch arms the countdown and subscribes to broadcasts that
 * ScreenSaverIntentListener routes back here. alarmId, where 0 means none, links scheduling to
 * cancelScreenSaverAlarm.
 */
package app.screensaver;

import android.app.Application;
import android.content.Intent;

import app.assistant2.AssistantController;
import app.callbacks2.TimeUtil;
import app.data.BroadcastHelper;
import app.di2.AppComponent;
import app.launcher.ScreenSaverScheduler;
import app.core.event.EventLiveData;
import app.support.AlarmScheduler;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.screensaver.ScreenSaverReceiver;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;


import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.calls.CallSessionStore;

public class ScreenSaverViewModel extends BaseViewModel {

    // observe the screen saver shown events
    public EventLiveData<Boolean> screenSaverShown = new EventLiveData<>();

    /**
     * One Timer for the view model's lifetime; idleTimer holds the only pending countdown.
     */
    public Timer timer;
    /**
     * Pending countdown task. It is replaced on each restart and is null after stopScreenSaver.
     */
    public TimerTask idleTimer;
    public BroadcastHelper eventBus;
    public ScreenSaverScheduler alarmScheduler;
    public io.reactivex.disposables.Disposable chargeSubscription;
    public io.reactivex.disposables.Disposable timeSubscription;
    public CallSessionStore sessionManager;
    /**
     * Id the scheduler returned for the pending alarm. 0 means no alarm, so at most one is
     * scheduled until cancelScreenSaverAlarm resets it.
     */
    public int alarmId;
    /**
     * Millis when the idle task last fired without showing the screen saver, and 0 once it is
     * shown. With 0, the listener's elapsed-time check always exceeds a normal timeout.
     */
    public long lastActiveTime;
    public boolean active;

    /**
     * Both the active flag and the project config switch must be true for watching to start or
     * stop.
     */
    public boolean isScreenSaverAllowed() {
        return active && cacheRepository.getProjectConfig().isScreenSaverEnabled();
    }

    public void startScreenSaverWatch() {
        if (isScreenSaverAllowed()) {
            // start counting idle time
            restartIdleTimer();

            // watch for device charging
            if (cacheRepository.getProjectConfig().isScreenSaverChargingRequired()) {
                // The power-connected listener uses code 0, which only restarts the countdown. The
                // "showScreenSaver" listener uses code 1, which may run the idle task at once.
                chargeSubscription = eventBus.observeBroadcastOnce(getApplication(),
                    Intent.ACTION_POWER_CONNECTED,
                    new ScreenSaverIntentListener(this, 0));
            }

            // watch for scheduled time callbacks
            timeSubscription = eventBus.observeBroadcast(getApplication(),
                "showScreenSaver",
                new ScreenSaverIntentListener(this, 1));
        }
    }

    public void restartIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        // A fresh task is built every time because a cancelled TimerTask cannot be scheduled
        // again.
        idleTimer = new TimerTask() {
            @Override
            public void run() {
                final ScreenSaverViewModel viewModel = ScreenSaverViewModel.this;
                // A live call or a muted session both count as in-call and block the screen saver.
                final boolean inCall = viewModel.sessionManager.isCallActive() || viewModel.sessionManager.muted;
                boolean foreground = true;
                // The foreground check applies only when charging is required; otherwise
                // foreground is taken as true.
                if (viewModel.cacheRepository.getProjectConfig().isScreenSaverChargingRequired()) {
                    foreground = OscarApplication.inForeground;
                }
                final ProjectConfig config = viewModel.cacheRepository.getProjectConfig();
                boolean allowed = true;
                if (config.isScreenSaverTimeEnabled()) {
                    Date now = new Date();
                    // Date.after and Date.before are strict, so a time equal to the start or the
                    // end counts as outside the window.
                    allowed = (now.after(config.getScreenSaverStartTime()) && now.before(config.getScreenSaverEndTime()));
                }
                // A non-null AssistantController.instance counts as the assistant listening.
                boolean listening = AssistantController.instance != null;
                // Example: in the foreground and inside the window, but with a call active, the
                // result is false, so the else branch stamps the time.
                boolean active = foreground && allowed && !listening && !inCall;
                if (active) {
                    // screen is ready to be shown
                    viewModel.screenSaverShown.postValueAsync(true);
                    // stop further callbacks
                    viewModel.stopScreenSaver();
                    // stop tracking idle time
                    viewModel.lastActiveTime = 0;
                    // clean up scheduled alarm
                    viewModel.cancelScreenSaverAlarm();
                } else {
                    // Stamps the time so that the listener's elapsed-time check measures from this
                    // unsuccessful attempt.
                    viewModel.lastActiveTime = TimeUtil.now();
                    // Repeated unsuccessful attempts reuse the one pending alarm instead of
                    // scheduling another.
                    if (viewModel.alarmId == 0) {
                        final ScreenSaverScheduler scheduler = viewModel.alarmScheduler;
                        viewModel.alarmId = scheduler.schedule(viewModel.getApplication(),
                            true,
                            scheduler.session.getProjectConfig().getScreenSaverStartTime());
                    }
                }
            }
        };
        // Runs the task once on the Timer's own thread after the timeout in milliseconds, so the
        // task posts to screenSaverShown asynchronously.
        timer.schedule(idleTimer, cacheRepository.getProjectConfig().getScreenSaverTimeout());
    }

    public void stopScreenSaver() {
        if (isScreenSaverAllowed()) {
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }

            cancelScreenSaverAlarm();

            if (chargeSubscription != null) {
                chargeSubscription.dispose();
            }
            if (timeSubscription != null) {
                timeSubscription.dispose();
            }
        }
    }

    public void cancelScreenSaverAlarm() {
        // After cancelling with an intent carrying screen_saver_show false, alarmId returns to 0
        // so a later attempt can schedule again.
        final int alarmIdToCancel = alarmId;
        if (alarmIdToCancel != 0) {
            final Application application = getApplication();
            final Intent alarmIntent = new Intent(application, ScreenSaverReceiver.class);
            alarmIntent.putExtra("screen_saver_show", false);
            AlarmScheduler.getInstance().cancelAlarm(application, alarmIntent, alarmIdToCancel);
            alarmId = 0;
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (chargeSubscription != null) {
            chargeSubscription.dispose();
        }
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        // Cleared: a later start (ReminderAlertFragment's onDestroy runs after this) finds the
        // saver not allowed and schedules nothing on the cancelled timer.
        active = false;
        // A cancelled Timer drops any scheduled task and throws IllegalStateException on later
        // schedule calls.
        timer.cancel();
    }

    public ScreenSaverViewModel(Application application) {
        super(application);

        final AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        authRepository = component.uploadProvider.get();
        apiRepository = component.sessionProvider.get();
        syncRepository = component.dispatcherProvider.get();
        cacheRepository = component.pageProvider.get();
        eventBus = component.databaseProvider.get();
        sessionManager = component.workerProvider.get();
        alarmScheduler = component.mapProvider.get();
        // One Timer serves the view model's whole lifetime, and its thread runs until onCleared
        // cancels it.
        timer = new Timer();
    }
}
