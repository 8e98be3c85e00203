/*
 * Shows a settings screen for one user, with a list of settings apps taken from the config, a
 * profile header and an admin-mode row. onAttach injects settingsService and sessionStore, and
 * onCreate resolves the user id from the arguments into viewModel2 and loads that user through
 * UserViewModel. onCreateView creates the adapter before loadSettingsItems fills it, since that
 * method writes into settingsAdapter. handleIntent reruns the admin-row check and the list load
 * for each new intent.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lifecycle.FragmentViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.callbacks2.MultiplexedCallback;
import app.callbacks2.UiAction;
import app.data.ServiceHolder;
import app.events2.AnalyticsTracker;
import app.launcher.AppPreferences;
import app.launcher.DisplayOptionsFactory;
import app.settings.ui.AppListAdapter;
import app.support.CollectionUtils;
import app.ui.MultiCallback;
import app.ui.UiChangeObserver;
import app.ui2.PreferencesClickListener;
import app.ui2.PreferencesFragmentArgs;
import app.ui2.ViewModelBaseFragment;
import app.viewmodel.UserViewModel;

import app.di2.AppComponent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferencesFragment extends ViewModelBaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView settingsList;
    public AppListAdapter settingsAdapter;
    public ConstraintLayout profileLayout;
    public UserViewModel settingsViewModel;
    public ImageView profileImage;
    public TextView usernameText;
    public RelativeLayout backLayout;
    public ConstraintLayout adminModeLayout;
    public ServiceHolder settingsService;
    public DisplayImageOptions imageLoaderConfig;
    public AppPreferences sessionStore;

    @Override
    public void handleIntent(Intent intent) {
        updateAdminModeVisibility();
        loadSettingsItems();
    }

    /**
     * The admin row is shown only when the current user is an admin and the config enables local
     * admin mode; otherwise it is GONE and takes no space.
     */
    public final void updateAdminModeVisibility() {
        boolean isAdminLoggedIn = sessionStore.isAdmin(viewModel2.userId);

        if (isAdminLoggedIn && configManager.getConfig().isLocalAdminModeEnabled()) {
            adminModeLayout.setVisibility(View.VISIBLE);
        } else {
            adminModeLayout.setVisibility(View.GONE);
        }
    }

    public final void loadSettingsItems() {
        // The list comes from the config held by settingsService.first, and settingsService.second
        // decides admin status below.
        List fetchedApps = settingsService.first.getConfig().getSettingsApps();

        // No settings apps configured
        if (fetchedApps == null) {
            fetchedApps = Collections.emptyList();
        }
        else {
            // Create a mutable list from the fetched apps
            fetchedApps = new ArrayList<>(fetchedApps);
            // Non-admins don't see admin-only items
            if (!settingsService.second.isAdmin(this.viewModel2.userId)) {
                // ADMIN_ITEMS are removed only for non-admins, while CASE_26 is removed for
                // everyone.
                // (ADMIN_ITEMS: UiAction's UserApp match, its default case, is the apps disabled
                // remotely; INSTANCE_6 has no other use.)
                CollectionUtils.removeAll(fetchedApps, UiAction.INSTANCE_6);
            }

            CollectionUtils.removeAll(fetchedApps, MultiplexedCallback.CASE_26);
        }

        // The adapter's listener is replaced on every load with a MultiCallback bound to this
        // fragment.
        settingsAdapter.listener = new MultiCallback(this);

        // The old items are copied before apps is replaced, because the diff compares the old list
        // against the new one; calculateDiff is asked to detect moved items too.
        List oldList = new ArrayList<>(settingsAdapter.apps);
        settingsAdapter.apps = fetchedApps;

        // Same size: dispatch a diff, otherwise refresh everything
        if (oldList.size() == settingsAdapter.apps.size()) {
            // Calculate diff
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    settingsAdapter.new DiffCallback(oldList, settingsAdapter.apps), true);

            // Dispatch updates
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(settingsAdapter));
        } else {
            settingsAdapter.notifyDataSetChanged();
        }

        settingsAdapter.notifyDataSetChanged();
    }

    /**
     * Injects the base class fields, plus settingsService and sessionStore, from the application's
     * AppComponent before the later lifecycle steps use them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();
        settingsService = component.decoderProvider.get();
        sessionStore = component.preferencesProvider.get();
    }

    /**
     * When arguments are present, a non-null seniorId argument replaces viewModel2.userId, and
     * UserViewModel starts loading that user. The image loader's display options are built in
     * every case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logView("Settings");

        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");
        if (getArguments() != null) {
            FragmentActivity activity = getActivity();
            FragmentViewModelProvider provider = new FragmentViewModelProvider(activity);
            settingsViewModel = provider.get(UserViewModel.class);
            PreferencesFragmentArgs args = PreferencesFragmentArgs.fromBundle(getArguments());
            String userId = args.getSeniorId();
            if (userId != null) {
                viewModel2.userId = userId;
            }
            settingsViewModel.getUser(viewModel2.userId);
        }

        imageLoaderConfig = DisplayOptionsFactory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);

        // The isWithoutToolbar argument hides the title bar.
        if (getArguments() != null && PreferencesFragmentArgs.fromBundle(getArguments()).isWithoutToolbar()) {
            view.findViewById(R.id.rlTitle).setVisibility(View.GONE);
        }

        settingsList = view.findViewById(R.id.setting_items);
        profileLayout = view.findViewById(R.id.profile_layout);
        usernameText = view.findViewById(R.id.username);
        adminModeLayout = view.findViewById(R.id.admin_mode_layout);
        profileImage = view.findViewById(com.obrenor.client.R.id.image);
        backLayout = view.findViewById(R.id.back);

        UserViewModel viewModel = this.settingsViewModel;
        // Profile changes are observed with the view's lifecycle owner, so the observer is tied to
        // this view rather than to the fragment.
        viewModel.getUser(viewModel2.userId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        // The layout manager, dividers and adapter are set up and filled only when an activity and
        // the list view both exist; a missing list is reported to Crashlytics instead.
        if (getActivity() != null) {
            if (settingsList != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                settingsList.setLayoutManager(layoutManager);

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                        getActivity(), layoutManager.getOrientation());
                settingsList.addItemDecoration(dividerItemDecoration);

                settingsAdapter = new AppListAdapter();
                settingsList.setAdapter(settingsAdapter);

                loadSettingsItems();
            }
            else {
                FirebaseCrashlytics.getInstance().recordException(new Exception(
                        "Failed to inflate settings recycler view 7.4.3"));
            }
        }

        // Click codes 0, 1 and 2 tell PreferencesClickListener whether the profile, back or
        // admin-mode view was tapped.
        profileLayout.setOnClickListener(new PreferencesClickListener(this, 0));
        backLayout.setOnClickListener(new PreferencesClickListener(this, 1));
        adminModeLayout.setOnClickListener(new PreferencesClickListener(this, 2));

        // Runs after adminModeLayout is bound, since it sets that view's visibility.
        updateAdminModeVisibility();

        return view;
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }
}
