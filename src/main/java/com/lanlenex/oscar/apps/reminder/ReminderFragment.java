/*
 * Shows the reminder list for one app and for the user held by the base view model, and shows the
 * add button when the config allows it. onAttach takes dependencies from the app component, and
 * onCreate reads the required app_id argument and sets up the ReminderViewModel. onCreateView
 * builds the view once. It wires a ReminderAdapter and observers on the stored user and on a live
 * reminder query given the app id, user id and current time. Each resume asks the view model to
 * fetch reminders again.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.silvertech.R;

import app.data.ReminderStore;
import app.data.UserRepository;

import app.actions.ReminderAdapter;
import app.actions.TouchUtils;

import app.ui2.BundleKeyChecker;
import app.ui2.ViewModelBaseFragment;

import app.viewmodel.ReminderViewModel;

import app.launcher.AppPreferences;

import java.util.HashMap;

import analytics.events.FirebaseEvents;

import app.di2.AppComponent;

import app.reminder.ReminderFragmentArgs;
import app.reminder.ReminderObserver;
import app.reminder.ReminderScheduler;
import app.reminder.ReminderViewClickListener;

import app.events2.AnalyticsTracker;

public class ReminderFragment extends ViewModelBaseFragment implements ReminderAdapter.Callbacks {
    /**
     * Dependencies filled from AppComponent in onAttach. The inherited configManager is filled
     * there too and controls the add button.
     */
    public account.AccountService appRepository;
    public app.data.ContactRepository contactRepository;
    public app.events2.AppEventLogger permissionHelper;
    public app.socket.NotificationHelper notificationHelper;
    public app.calls2.CallFetcher dialogHelper;
    public app.calls.CallSessionStore seniorRepository;
    public app.data.BroadcastHelper authManager;
    public app.launcher.AppPreferences appPreferences;
    public static final int DEFAULT_SPAN = 0;

    public ReminderViewModel viewModel;
    public ReminderScheduler reminderRepository;
    public ReminderStore reminderStore;
    public UserRepository userRepository;
    public AppPreferences sessionManager;

    public RecyclerView reminderList;
    public ReminderAdapter reminderAdapter;
    public TextView emptyPlaceholder;
    public String appId;

    public View addButton;
    public View closeButton;

    public boolean loaded;
    /**
     * Kept when the view is recreated. onCreateView inflates only while this is null, so later
     * calls return the same view without adding observers again.
     */
    public View rootView;

    @Override
    public String getScreenName() {
        // The screen name depends on whether viewModel2.userId is the current user: RemindersList
        // for that user, RemoteRemindersList otherwise.
        return sessionManager.isCurrentUser(viewModel2.userId) ? "RemindersList" : "RemoteRemindersList";
    }

    @Override
    public void handleIntent(Intent intent) {
        // A new intent only rechecks the add button against the config.
        updateAddButtonVisibility();
    }

    public final void updateAddButtonVisibility() {
        // The button is visible only while the reminders-editable-by-senior flag is on. Otherwise
        // it is GONE, so it takes no space.
        if (configManager.getConfig().isRemindersEditableBySeniorEnabled()) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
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
        // These four come from providers named differently from the fields. sessionManager and
        // appPreferences both come from preferencesProvider.
        reminderRepository = appComponent.keyProvider.get();
        reminderStore = appComponent.commentProvider.get();
        userRepository = appComponent.settingsProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Read the navigation arguments
            Bundle args = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // app_id must be present and non-null, or creating the fragment fails. With no
            // arguments at all, appId stays null and is still passed to the reminder query later.
            if (!BundleKeyChecker.hasBundleKey(ReminderFragmentArgs.class, args, "app_id")) {
                throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
            }
            String appIdValue = args.getString("app_id");
            if (appIdValue == null) {
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            }
            map.put("app_id", appIdValue);
            appId = (String) map.get("app_id");
        }

        viewModel = new ViewModelProvider(this).get(ReminderViewModel.class);
        observeViewModel(viewModel);

        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");
        // The analytics view name follows the same current-user rule as getScreenName.
        AnalyticsTracker.logView(sessionManager.isCurrentUser(viewModel2.userId) ? "Reminders" : "RemoteReminders");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reminder, container, false);

            reminderList = rootView.findViewById(R.id.reminder_list);
            emptyPlaceholder = rootView.findViewById(R.id.tvEmptyPlaceholder);
            addButton = rootView.findViewById(com.obrenor.client.R.id.add);
            TextView headline = rootView.findViewById(R.id.headline);
            closeButton = rootView.findViewById(R.id.close);
            TouchUtils.blockTouch(addButton);
            addButton.setOnClickListener(new ReminderViewClickListener(this, 0));

            // The close view may be absent from the inflated layout, so it is wired only when
            // found.
            if (closeButton != null) {
                TouchUtils.blockTouch(closeButton);
                closeButton.setOnClickListener(new ReminderViewClickListener(this, 1));
            }

            reminderAdapter = new ReminderAdapter(configManager, this);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());

            reminderList.setLayoutManager(gridLayoutManager);
            reminderList.setAdapter(reminderAdapter);

            // The stored user is observed only when a user id is known; the reminder query runs
            // either way.
            if (viewModel2.userId != null) {
                userRepository.observeStoredUser(viewModel2.userId).observe(this, new ReminderObserver(this, 0));
            }

            // The current time is read once here, when the view is created. Both observers use the
            // fragment, not its view, as lifecycle owner, which matches inflating only once.
            reminderStore.reminderService.getLiveRemindersInRange(appId, viewModel2.userId, System.currentTimeMillis()).observe(this, new ReminderObserver(this, 1));

            updateAddButtonVisibility();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // Reminders are fetched again for viewModel2.userId on every resume, the first included,
        // before the base class resumes.
        viewModel.fetchReminders(viewModel2.userId, true);
        super.onResume();
    }
}
