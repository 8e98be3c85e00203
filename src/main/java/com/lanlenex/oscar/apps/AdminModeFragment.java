/*
 * Shows the admin screen for the signed-in user: name, avatar and an embedded AppsFragment, plus
 * contacts loaded through loadContacts. onCreateView builds the view only once and keeps it in
 * rootView2, so a later call reuses the same view and observers. Data arrives through LiveData
 * watched by AdminModeObserver in four modes: current user, data, loading and error. loadContacts
 * runs a BackgroundTask on the repository's executor and hands the result to
 * ContactsLoadedCallback. The activity-scoped UserAppsViewModel is marked as loading while the
 * view exists and cleared in onDestroy, which also undoes the bottom-nav change made in onCreate.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.actions.ClickHandler;
import analytics.events.FirebaseEvents;
import app.callbacks2.BoundTask;
import app.callbacks2.CallbackDispatcher;
import app.launcher.AppPreferences;
import app.launcher.DisplayOptionsFactory;
import app.data.BackgroundTask;
import app.data.ContactRepository;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import presentation.ContactsLoadedCallback;
import app.ui.UserViewModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.support.DeepLinkRouter;
import app.events2.AnalyticsTracker;
import app.ui2.AdminModeObserver;
import app.ui2.ContactSelectionFragment;
import app.viewmodel.DataLoadViewModel;
import app.viewmodel.UserAppsViewModel;

import java.util.List;
import java.util.Map;

public class AdminModeFragment extends ContactSelectionFragment {
    public account.AccountService appController;
    public app.events2.AppEventLogger mediaHelper;
    public app.calls.CallManager callManager;
    public app.calls2.CallFetcher deviceManager;
    public app.calls.CallSessionStore syncManager;
    public app.data.BroadcastHelper eventManager;
    public app.launcher.AppPreferences appPreferences;
    public app.data.ContactsRepository contactsRepository;
    public app.data.ContactsRepository contactsManager;
    public app.launcher.AppPreferences sessionPreferences;

    public TextView userName;
    public ImageView avatarView;
    /**
     * Display options built in onCreate by DisplayOptionsFactory.
     */
    public DisplayImageOptions session;
    public Button closeButton;
    public View rootView2;

    public DataLoadViewModel adminViewModel;
    public UserViewModel contactListViewModel;
    public UserRepository userRepository;
    public AppPreferences sessionStore;

    /**
     * Activity-scoped, so it outlives this fragment. isLoading is set true when the view is built
     * and false in onDestroy.
     */
    public UserAppsViewModel adminModeState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().component;
        appController = component.appControllerProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        mediaHelper = component.mediaHelper();
        callManager = component.callManagerProvider.get();
        deviceManager = component.deviceManager();
        syncManager = component.syncManagerProvider.get();
        eventManager = component.eventManagerProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        contactsRepository = component.contactsRepositoryProvider.get();
        contactsManager = component.contactsManagerProvider.get();
        ContactRepository contactRepository = component.contactRepositoryProvider.get();
        sessionPreferences = component.appPreferencesProvider.get();
        userRepository = component.userRepositoryProvider.get();
        sessionStore = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Assumes the host is a MainActivity; any other host throws ClassCastException at the cast
        // below.
        AnalyticsTracker.logView(getScreenName());
        ((MainActivity) getActivity()).updateBottomNavVisibility(true);

        FragmentActivity activity = getActivity();
        adminModeState = new ViewModelProvider(activity).get(UserAppsViewModel.class);

        FirebaseEvents.logSelectContent("openAdminMode", "ACTION");
        session = DisplayOptionsFactory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on the first call. Later calls return the cached view without
        // re-adding the child fragment or the observers.
        if (rootView2 == null) {
            rootView2 = super.onCreateView(inflater, container, savedInstanceState);

            // seniorId comes from the parent class and is handed to the shared apps state.
            adminModeState.setUserId(seniorId);
            adminModeState.isLoading = true;

            AppsFragment fragment = new AppsFragment();
            Bundle args = new Bundle();
            // The same container id is passed as an argument and used in the add below.
            args.putInt("containerID", R.id.admin_apps_fragment);
            fragment.setArguments(args);
            appsFragment = fragment;

            // Add the apps fragment to the admin container
            FragmentManager fragmentManager = getChildFragmentManager();
            AppsFragment childFragment = appsFragment;
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().add(R.id.admin_apps_fragment, childFragment, "apps_fragment").commit();
            }

            View rootView = rootView2;
            closeButton = (Button) rootView.findViewById(R.id.close_btn);
            userName = (TextView) rootView.findViewById(R.id.user_name);
            avatarView = (ImageView) rootView.findViewById(R.id.avatar);

            // Fragment-scoped, so its LiveData live only as long as this fragment.
            adminViewModel = new ViewModelProvider(this).get(DataLoadViewModel.class);

            // Each observer uses this fragment as lifecycle owner; the mode numbers 0 to 3 select
            // what AdminModeObserver does with each stream.
            userRepository.getCurrentUser().observe(this, new AdminModeObserver(this,0));
            adminViewModel.dataLiveData.observe(this, new AdminModeObserver(this,1));
            adminViewModel.loadingLiveData.observe(this, new AdminModeObserver(this,2));
            adminViewModel.errorLiveData.observe(this, new AdminModeObserver(this, 3));
            closeButton.setOnClickListener(new ClickHandler(AdminModeFragment.this));


        }

        return rootView2;
    }

    /**
     * Takes the activity-scoped UserViewModel's current contacts through setContacts, then loads
     * fresh ones for the session user on the repository's executor. BoundTask runs the
     * BackgroundTask and passes its result to ContactsLoadedCallback. contactListViewModel is
     * assigned inside the argument expression, before setContacts writes
     * contactListViewModel.contacts.
     */
    @Override
    public void loadContacts() {
        FragmentActivity activity = getActivity();
        setContacts((contactListViewModel = new ViewModelProvider(activity).get(UserViewModel.class)).contacts);
        UserViewModel viewModel = contactListViewModel;
        ContactsLoadedCallback callback = new ContactsLoadedCallback(this);
        ContactRepository repository = viewModel.contactRepository;
        String userId = viewModel.appPreferences.getUserId();
        ExecutorHolder executorHolder = repository.executor;
        BackgroundTask task = new BackgroundTask(repository, userId);
        executorHolder.executor.execute(new BoundTask(executorHolder, task, callback));
    }

    /**
     * For a non-null list with an attached activity, it asks BaseActivity for the contacts
     * permission, with a CallbackDispatcher that carries the list. It then stores the list on the
     * view model even when the list is null, so contactListViewModel must already be set.
     */
    public void setContacts(List<ContactItem> list) {
        if (list != null && getActivity() != null) {
            getActivityAs(BaseActivity.class).requestContactsPermission(new CallbackDispatcher(AdminModeFragment.this, list));
        }

        contactListViewModel.contacts = list;
    }


    /**
     * The admin screen works on the signed-in user's id from the session rather than on a passed
     * senior id.
     */
    @Override
    public String getSeniorId() {
        return sessionStore.getUserId();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_admin;
    }

    @Override
    public String getScreenName() {
        return "LocalAdminMode";
    }

    /**
     * Without an activity only super runs. Otherwise it clears the loading flag, resets the bottom
     * nav, which needs a MainActivity host, and logs the close.
     */
    @Override
    public void onDestroy() {

        if (getActivity() == null) {
            super.onDestroy();
            return;
        }

        if (adminModeState != null) {
            adminModeState.isLoading = false;
        }

        ((MainActivity) getActivity()).updateBottomNavVisibility(false);
        FirebaseEvents.logSelectContent("closeAdminMode", "ACTION");

        super.onDestroy();
    }
}
