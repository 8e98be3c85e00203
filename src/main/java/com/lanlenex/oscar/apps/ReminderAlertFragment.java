/*
 * Shows a full-screen alert for one reminder and lets the user close it, mark it done or snooze
 * it. onAttach injects the shared executor holder. onCreate then reads the "reminder" argument,
 * cancels that reminder's notification, builds a ReminderSyncTask from the executor holder and the
 * reminder, and stops the screen saver through the activity-scoped ScreenSaverViewModel.
 * onCreateView fills the views from the reminder, sets start values for posted
 * ReminderAlertRunnable steps, wires the three buttons to ReminderAlertClickListener, observes the
 * task's results and starts its text-to-speech. onDestroy shuts the task down and resumes
 * screen-saver watching, which pairs the two ends of the lifecycle.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.ReminderActivity;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.core.event.EventObserver;
import app.reminder.ReminderNotifier;
import app.reminder.ReminderSyncTask;
import app.screensaver.ScreenSaverViewModel;
import app.ui.MultiCallback;
import app.ui2.ReminderAlertClickListener;
import app.ui2.ReminderAlertRunnable;
import app.ui2.TouchFeedbackUtil;
import app.viewmodel.ReminderViewModel;

import java.util.Date;

public class ReminderAlertFragment extends BaseFragment {

    public TextView snoozeText;
    public ImageButton snoozeButton;
    public TextView eventText;
    public TextView doneText;
    public ImageButton doneButton;
    public ImageButton closeButton;
    public TextView userName;

    public LinearLayout doneLayout;
    public LinearLayout snoozeLayout;

    /**
     * Comes from executorHolderProvider in inject. onCreate hands it to ReminderSyncTask, which
     * works because onAttach runs before onCreate.
     */
    public ExecutorHolder reminderSettings;
    /**
     * Set from the "reminder" parcelable argument in onCreate. With no arguments it stays null,
     * and onCreateView needs it for the time and the name.
     */
    public Reminder reminder;
    /**
     * Obtained with the activity as owner, so the screen-saver state it stops and restarts belongs
     * to the host activity, not to this fragment.
     */
    public ScreenSaverViewModel reminderViewModel;

    public ReminderViewModel alertViewModel;

    /**
     * Created in onCreate and shut down in onDestroy. Its liveResult is observed per view, and
     * initTts is called each time a view is created.
     */
    public ReminderSyncTask alertManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides any open soft keyboard using the new view's window token; flag 0 asks for no extra
        // hide behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_alert, container, false);

        closeButton = view.findViewById(R.id.close);
        userName = view.findViewById(R.id.user_name);
        doneButton = view.findViewById(R.id.done);
        snoozeButton = view.findViewById(R.id.snooze);
        eventText = view.findViewById(R.id.event);
        doneText = view.findViewById(R.id.done_text);
        snoozeText = view.findViewById(R.id.snooze_text);

        doneLayout = view.findViewById(R.id.done_layout);
        snoozeLayout = view.findViewById(R.id.snooze_layout);

        // Both action layouts start at zero scale, so they are not visible until something scales
        // them up.
        doneLayout.setScaleX(0f);
        doneLayout.setScaleY(0f);
        snoozeLayout.setScaleX(0f);
        snoozeLayout.setScaleY(0f);

        // Translation is in pixels: the name starts 150 px above its laid-out place while fully
        // opaque.
        userName.setTranslationY(-150f);
        userName.setAlpha(1f);
        // Each posted ReminderAlertRunnable gets this fragment and a distinct int: 0 for the name,
        // 1 for the close button and 2 for the event text. post queues it on the UI thread, so it
        // runs after the start values set just before it.
        view.post(new ReminderAlertRunnable(this, 0));

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setScaleX(0f);
        closeButton.setScaleY(0f);
        closeButton.post(new ReminderAlertRunnable(this, 1));

        eventText.setVisibility(View.VISIBLE);
        eventText.setTranslationY(-150f);
        // The event text starts transparent and 150 px up, unlike the name, which starts opaque.
        eventText.setAlpha(0f);
        eventText.post(new ReminderAlertRunnable(this, 2));

        TouchFeedbackUtil.attachTouchFeedback(doneButton);
        TouchFeedbackUtil.attachTouchFeedback(snoozeButton);
        TouchFeedbackUtil.attachTouchFeedback(closeButton);

        // Close, done and snooze share ReminderAlertClickListener and are told apart by the ints
        // 0, 1 and 2.
        closeButton.setOnClickListener(new ReminderAlertClickListener(this, 0));

        // These params replace whatever the layout file gave the event text: wrap content, centred
        // horizontally, with a 200 dp top margin converted to pixels. At density 2.0 the margin is
        // 400 px, and the int cast drops any fraction.
        RelativeLayout.LayoutParams eventParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float density = getResources().getDisplayMetrics().density;
        eventParams.topMargin = (int)(200 * density);
        eventParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        eventText.setLayoutParams(eventParams);

        snoozeButton.setImageResource(R.drawable.ic_alarm_white_48dp);
        snoozeText.setText(R.string.remind_later);
        doneButton.setImageResource(R.drawable.ic_check_white_48dp);
        doneText.setText(R.string.done);

        // Date reads the stored value as milliseconds since the epoch, and the result is formatted
        // with the activity as context.
        Date date = new Date(reminder.getDate());
        eventText.setText(DateUtils.formatTime(getActivity(), date));
        userName.setText(reminder.getName());

        doneButton.setOnClickListener(new ReminderAlertClickListener(this, 1));
        snoozeButton.setOnClickListener(new ReminderAlertClickListener(this, 2));

        // The observer is bound to the view's lifecycle, so it stops with the view and a recreated
        // view adds a fresh one. EventObserver wraps a MultiCallback that receives this fragment.
        alertManager.liveResult.observe(getViewLifecycleOwner(),
                new EventObserver<>(new MultiCallback(this)));

        alertManager.initTts();

        return view;
    }

    /**
     * Closes the alert: a ReminderActivity host is finished outright, and any other host just
     * navigates back.
     */
    public final void finishAlert() {
        if (getActivity() instanceof ReminderActivity) {
            getActivityAs(ReminderActivity.class).finish();
        } else {
            navigateBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alertViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);

        // Logs a "VIEW" select-content event named after this class.
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        if (getArguments() != null) {
            reminder = (Reminder) getArguments().getParcelable("reminder");
        }

        // The notification is cancelled as soon as the alert is created, before anything checks
        // reminder for null.
        ReminderNotifier.getInstance().cancelNotification(getActivity(), reminder);

        // reminderSettings must already be injected here, which onAttach ensures.
        alertManager = new ReminderSyncTask(getActivity(), reminderSettings, reminder);

        reminderViewModel = new ViewModelProvider(getActivity())
                .get(ScreenSaverViewModel.class);
        // The screen saver stays stopped while the alert exists; onDestroy restarts the watch.
        reminderViewModel.stopScreenSaver();
    }

    @Override
    public void onDestroy() {
        // The task is shut down before screen-saver watching resumes, and super runs last.
        alertManager.shutdown();
        reminderViewModel.startScreenSaverWatch();
        super.onDestroy();
    }

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject((AppComponent) getOscarApplication().appComponent);
    }

    /**
     * Copies providers from the app component into BaseFragment's fields and into
     * reminderSettings; sessionManager takes the app preferences.
     */
    private void inject(AppComponent appComponent) {
        repository = appComponent.repositoryProvider.get();
        audioPermissionRequest = appComponent.audioPermissionRequestProvider.get();
        analyticsTracker = appComponent.analyticsTracker();
        itemCache = appComponent.itemCacheProvider.get();
        preferenceStore = appComponent.preferenceStore();
        uiState = appComponent.uiStateProvider.get();
        rxBus = appComponent.rxBusProvider.get();
        configManager = appComponent.configManagerProvider.get();
        sessionManager = appComponent.appPreferencesProvider.get();
        reminderSettings = appComponent.executorHolderProvider.get();
    }
}
