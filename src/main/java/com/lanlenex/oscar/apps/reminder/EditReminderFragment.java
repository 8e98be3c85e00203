/*
 * Screen for creating or editing one reminder: its date and time, name and repetition. The
 * navigation arguments pick the mode, and a null reminderId means a new reminder. The picker view
 * model shared with the activity sends picked values back through ReminderResultCallback
 * instances. fillReminder reads the date and time fields kept here. Saving runs fillReminder to
 * check the form and copy it into a Reminder, then generateFinalized, then
 * ReminderViewModel.saveReminder, which gets a ReminderBackRunnable.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.ReminderTime;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;

import app.viewmodel.HelperUtils;
import app.viewmodel.ReminderViewModel;

import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import app.di2.AppComponent;

import app.viewmodel2.PickerViewModel;

import app.support.NumberUtils;
import app.support.ValueCallback;
import app.support.BiCallback;

import app.core.event.EventObserver;

import navigation.NavigationActions;

import app.reminder.EditReminderFragmentArgs;
import app.reminder.ReminderResultCallback;
import app.reminder.ReminderBackRunnable;
import app.reminder.ReminderClickListener;

public class EditReminderFragment extends BaseFragment {
    /**
     * Dependencies filled from AppComponent in onAttach, together with the inherited
     * configManager.
     */
    public account.AccountService appRepository;
    public app.data.ContactRepository contactRepository;
    public app.events2.AppEventLogger permissionHelper;
    public app.socket.NotificationHelper notificationHelper;
    public app.calls2.CallFetcher dialogHelper;
    public app.calls.CallSessionStore seniorRepository;
    public app.data.BroadcastHelper authManager;
    public app.launcher.AppPreferences appPreferences;
    public static final int DEFAULT_ZERO = 0;

    public TextView timeText;
    public TextView dateText;
    public RecyclerView repetitionList;
    public ImageView repetitionIcon;
    public Spinner repetitionSpinner;
    public TextView footerText;
    public ImageButton actionButton;
    public EditText nameField;
    public Toolbar toolbar;

    /**
     * Pending date and time for the form. month is zero-based as in Calendar, and fillReminder
     * combines all five fields in the default time zone.
     */
    public int day;
    public int month;
    public int year;
    public int hour;
    public int minute;
    public PickerViewModel activityViewModel;
    public String appId;
    public Reminder reminder;
    public ReminderViewModel viewModel;
    /**
     * Null selects create mode in onCreateView.
     */
    public String reminderId;
    /**
     * Taken from the seniorId argument and written to the reminder as its user id.
     */
    public String userId;

    @Override
    public void navigateBack() {
        runWithActivity(NavigationActions.BACK);
    }

    public void saveNewReminder() {

        // A new Reminder is filled. If a check fails, nothing is saved and the keyboard is not
        // hidden.
        Reminder newReminder = new Reminder();
        if (!fillReminder(newReminder)) {
            return;
        }

        newReminder.generateFinalized();
        // true marks the reminder as new. The runnable gets code 0 here and code 1 on the edit
        // path.
        viewModel.saveReminder(newReminder, true, new ReminderBackRunnable(this, 0));
        HelperUtils.hideKeyboard(nameField);
    }



    public void saveEditedReminder() {

        // The loaded reminder is changed in place, so fillReminder's early writes stay on it even
        // when it returns false.
        if (!fillReminder(reminder)) {
            return;
        }

        // The original date is reset to 0 only after the checks pass and before generateFinalized,
        // so finalizing sees the cleared value.
        reminder.setOriginalDate(0L);

        reminder.generateFinalized();
        viewModel.saveReminder(reminder, false, new ReminderBackRunnable(this, 1));
        HelperUtils.hideKeyboard(nameField);
    }

    public final void setDateFields(Calendar calendar) {

        // Copies a calendar into the five form fields in that calendar's time zone. HOUR_OF_DAY
        // runs from 0 to 23, so 2 PM becomes hour 14.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }



    public final void setDateEnabled(boolean enabled) {
        timeText.setEnabled(enabled);
        dateText.setEnabled(enabled);
    }

    /**
     * Returns false and gives feedback at the first failing check: offline, empty name, or a
     * moment already past. The connectivity check comes before anything is written to the
     * reminder.
     */
    public final boolean fillReminder(Reminder newReminder) {

        if (!NumberUtils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), R.string.cant_create_reminder, Toast.LENGTH_SHORT).show();
            return false;
        }
        // App and user ids are written before the remaining checks, so a failing call can still
        // leave them on the reminder.
        newReminder.setAppId(appId);
        newReminder.setUserId(userId);

        // Only a fully empty name is rejected; a name made of spaces passes.
        if (nameField.getText().toString().equals("")) {
            nameField.setError(getString(R.string.empty_field));
            return false;
        }

        newReminder.setName(nameField.getText().toString());
        Calendar calendar = DateUtils.calendar;
        // Built in the default time zone with seconds and milliseconds at 0. If the clock reads
        // 10:30:20 and 10:30 was picked, the result is 10:30:00, which is earlier than now, so the
        // reminder is rejected.
        long reminderDate = new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
        if (reminderDate < System.currentTimeMillis()) {
            Toast.makeText(getActivity(), R.string.reminder_date_in_past, Toast.LENGTH_SHORT).show();
            return false;
        }

        newReminder.setDate(reminderDate);

        // Hour and minute are also stored on their own, apart from the epoch date.
        newReminder.setTime(new ReminderTime(hour, minute));

        // Repetition is stored as the spinner position, so its order must match the
        // R.array.repetition entries that fill the adapter.
        newReminder.setRepetitionType(repetitionSpinner.getSelectedItemPosition());
        return true;
    }



    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        appRepository = appComponent.appRepositoryProvider.get();
        contactRepository = appComponent.contactRepositoryProvider.get();
        permissionHelper = appComponent.permissionHelper();
        notificationHelper = appComponent.notificationHelperProvider.get();
        dialogHelper = appComponent.dialogHelper();
        seniorRepository = appComponent.seniorRepositoryProvider.get();
        authManager = appComponent.authManagerProvider.get();
        configManager = appComponent.configManagerProvider.get();
        appPreferences = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments, all ids stay null and the screen opens in create mode.
        if (getArguments() != null) {
            // Read the navigation arguments
            Bundle args = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // reminderId must be present as a key but may be null, which selects create mode.
            // seniorId and appId must be present and non-null, or an IllegalArgumentException ends
            // creation.
            if (!BundleKeyChecker.hasBundleKey(EditReminderFragmentArgs.class, args, "reminderId")) {
                throw new IllegalArgumentException("Required argument \"reminderId\" is missing and does not have an android:defaultValue");
            }
            map.put("reminderId", args.getString("reminderId"));
            if (!args.containsKey("seniorId")) {
                throw new IllegalArgumentException("Required argument \"seniorId\" is missing and does not have an android:defaultValue");
            }
            String seniorIdValue = args.getString("seniorId");
            if (seniorIdValue == null) {
                throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
            }
            map.put("seniorId", seniorIdValue);
            if (!args.containsKey("appId")) {
                throw new IllegalArgumentException("Required argument \"appId\" is missing and does not have an android:defaultValue");
            }
            String appIdValue = args.getString("appId");
            if (appIdValue == null) {
                throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
            }
            map.put("appId", appIdValue);
            reminderId = (String) map.get("reminderId");
            userId = (String) map.get("seniorId");
            appId = (String) map.get("appId");
        }

        // The reminder view model is scoped to this fragment. The picker view model comes from the
        // activity, and its picker streams are observed in onCreateView.
        viewModel = new ViewModelProvider(this).get(ReminderViewModel.class);
        activityViewModel = (PickerViewModel) ViewModels.getViewModel(getActivity(), PickerViewModel.class);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_edit_reminder, container, false);

        timeText = rootView.findViewById(com.obrenor.client.R.id.time);
        dateText = rootView.findViewById(R.id.date);
        repetitionList = rootView.findViewById(R.id.repetition);
        repetitionIcon = rootView.findViewById(R.id.repetition_icon);
        repetitionSpinner = rootView.findViewById(R.id.repetition_text);
        footerText = rootView.findViewById(R.id.text_footer);
        actionButton = rootView.findViewById(R.id.action_button_reminder);
        nameField = rootView.findViewById(R.id.name_reminder);
        toolbar = rootView.findViewById(R.id.toolbar);

        observeViewModel(viewModel);

        // Each picker stream gets its own ReminderResultCallback, told apart by the second argument.
        activityViewModel.refreshing.observe(getViewLifecycleOwner(), new EventObserver<>((ValueCallback) new ReminderResultCallback(this, 0)));

        activityViewModel.scheduleByDay.observe(getViewLifecycleOwner(), new EventObserver<>((BiCallback) new ReminderResultCallback(this, 1)));

        activityViewModel.dateByDay.observe(getViewLifecycleOwner(), new EventObserver<>((BiCallback) new ReminderResultCallback(this, 2)));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.addAll(getResources().getStringArray(R.array.repetition));

        repetitionSpinner.setAdapter(adapter);

        repetitionIcon.setVisibility(View.VISIBLE);
        repetitionSpinner.setVisibility(View.VISIBLE);
        repetitionList.setVisibility(View.VISIBLE);


        // Create mode uses click codes 7 and 8 and starts the form at the current time.
        if (reminderId == null) {

            footerText.setOnClickListener(new ReminderClickListener(this, 7));
            actionButton.setOnClickListener(new ReminderClickListener(this, 8));

            toolbar.setTitle(R.string.reminder);

            footerText.setText(R.string.add_reminder);
            actionButton.setImageResource(R.drawable.ic_reminder_add);
            setDateFields(Calendar.getInstance());

        } else {
            // Codes 3 and 4 are replaced right away by 5 and 6 below, since a view holds one click
            // listener, so only 5 and 6 take effect.
            footerText.setOnClickListener(new ReminderClickListener(this, 3));
            actionButton.setOnClickListener(new ReminderClickListener(this, 4));
            toolbar.setTitle(R.string.reminder);

            footerText.setText(R.string.edit);
            actionButton.setImageResource(R.drawable.ic_reminder_confirm);

            footerText.setOnClickListener(new ReminderClickListener(this, 5));
            actionButton.setOnClickListener(new ReminderClickListener(this, 6));

            // Unlike the create branch, setDateFields is not called here. The stored reminder is
            // observed with this fragment's view as lifecycle owner.
            viewModel.reminderRepository.reminderService.getLiveById(reminderId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        }

        // Time, date and toolbar navigation clicks use codes 0, 1 and 2 in both modes.
        timeText.setOnClickListener(new ReminderClickListener(this, 0));
        dateText.setOnClickListener(new ReminderClickListener(this, 1));

        toolbar.setNavigationOnClickListener(new ReminderClickListener(this, 2));
        setDateEnabled(true);

        return rootView;
    }


}
