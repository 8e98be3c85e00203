/*
 * Shows the remote administration screen for one senior named by the "senior_id" argument.
 * onCreate checks the arguments and points activity-scoped view models at that id: contact query
 * and load, a favourites view model chosen from preferences, user apps with a loading flag, and
 * the device user id. It also builds circular avatar options and hides the main activity's senior
 * bar after noting whether it was visible. onCreateView observes the stored user and, on first
 * creation, starts DataLoadViewModel loading. showUser stores the user in ContactListViewModel
 * and, the first time, selects tab 2 and opens senior settings in the child nav host. onDestroy
 * reverses these changes: the loading flag goes off, the device id returns to the signed-in user,
 * the nav host is popped and the bar visibility is restored.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.custom_view.TabLinearLayout;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.actions.ClickHandler;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import app.launcher.AppPreferences;
import app.launcher.CircleBorder;
import app.nav.ResourceHolder;
import app.ui2.BundleKeyChecker;
import app.ui2.RemoteAdminFragmentArgs;
import app.ui2.RemoteAdminObserver;
import app.ui2.ViewModels;
import app.viewmodel.ContactListViewModel;
import app.viewmodel.FavouriteChangesViewModel;
import app.viewmodel.DataLoadViewModel;
import app.viewmodel.UserAppsViewModel;
import app.viewmodel2.DeviceUserViewModel;

import java.util.Arrays;
import java.util.HashMap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RemoteAdminFragment extends BaseFragment implements TabLinearLayout.TabItemListener {

    public static final int DEFAULT_FLAGS = 0;

    public DataLoadViewModel adminViewModel;
    public UserRepository adminRepository;

    public TextView userName;
    public ImageView userImage;
    public TabLinearLayout tabLayout;
    public Button closeButton;

    /**
     * Null until showUser receives a user. The user is also kept in
     * ContactListViewModel.currentUser, so a recreated view can show it without reloading.
     */
    public FullUser user;

    /**
     * Found once in the child fragment manager and pushed onto ResourceHolder; onDestroy pops it.
     */
    public NavHostFragment adminNavHost;
    /**
     * Captured in onCreate just before the bar is hidden, so onDestroy can restore the bar as it
     * was.
     */
    public boolean wasToolbarVisible;

    public ContactListViewModel remoteModeViewModel;

    public UserAppsViewModel sessionManager4;

    public DeviceUserViewModel sessionState;

    /**
     * Set only from a non-null "senior_id" argument. Without any arguments it stays null, and null
     * is what the view models below receive.
     */
    public String seniorId;

    public DisplayImageOptions imageOptions;

    /**
     * Makes the first-user tab selection and settings navigation happen once per fragment
     * instance, not on every user update.
     */
    public boolean tabInitialized;

    /**
     * Tab 0 means none chosen yet; any other value is applied again when the view is recreated.
     */
    public int selectedTab;

    /**
     * Injected from the same provider as sessionManager. It is used to choose the favourites view
     * model class and to restore the device id.
     */
    public AppPreferences dataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The map mirrors a generated args object: only "senior_id" ends up in a field, while
            // "from_setup" is checked and read but not kept.
            HashMap map = new HashMap<>();
            // A missing "senior_id" throws IllegalArgumentException, and so does a present but
            // null one; a missing "from_setup" throws too.
            if (!BundleKeyChecker.hasBundleKey(RemoteAdminFragmentArgs.class, arguments, "senior_id")) {
                throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
            }
            String seniorId2 = arguments.getString("senior_id");
            if (seniorId2 == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            map.put("senior_id", seniorId2);
            if (!arguments.containsKey("from_setup")) {
                throw new IllegalArgumentException("Required argument \"from_setup\" is missing and does not have an android:defaultValue");
            }
            map.put("from_setup", arguments.getBoolean("from_setup"));
            this.seniorId = (String) map.get("senior_id");
        }

        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");
        AnalyticsTracker.logView("RemoteAdminMode");

        // query is set before loadContacts, so the load uses this senior's id.
        remoteModeViewModel = (ContactListViewModel) ViewModels.getViewModel(getActivity(), ContactListViewModel.class);
        remoteModeViewModel.query = seniorId;
        remoteModeViewModel.loadContacts();

        // selectViewModelClass picks the concrete class from preferences and seniorId. The
        // instance is then fetched with activity scope and told to update with the activity.
        Class contactListViewModelClass = FavouriteChangesViewModel.selectViewModelClass(dataLoader, seniorId);
        FavouriteChangesViewModel contactListViewModel2 = (FavouriteChangesViewModel) ViewModels.getViewModel(getActivity(), contactListViewModelClass);
        contactListViewModel2.updateContacts(getActivity());

        sessionManager4 = (UserAppsViewModel) ViewModels.getViewModel(getActivity(), UserAppsViewModel.class);
        sessionManager4.setUserId(seniorId);
        // Set true while this screen exists; onDestroy sets it back to false.
        sessionManager4.isLoading = true;

        // avatar image options
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.default_profile);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBorder());
        imageOptions = builder.build();

        sessionState = (DeviceUserViewModel) ViewModels.getViewModel(getActivity(),
                DeviceUserViewModel.class);
        // Points the device user at the senior; onDestroy resets it to the signed-in user's id.
        sessionState.deviceId = seniorId;

        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            View seniorBar = mainActivity.seniorBar;
            // True only when the bar exists and is VISIBLE. A null, GONE or INVISIBLE bar records
            // false, so onDestroy keeps it hidden.
            boolean isToolbarVisible = seniorBar != null && seniorBar.getVisibility() == View.VISIBLE;
            this.wasToolbarVisible = isToolbarVisible;
            mainActivity.setBarVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_admin, container, false);

        closeButton = view.findViewById(R.id.bClose);
        userImage = view.findViewById(R.id.user_image);
        userName = view.findViewById(R.id.user_name);
        tabLayout = view.findViewById(R.id.tab_layout);

        // user is null on the first view creation. On later recreations the else branch reuses the
        // user that showUser stored in the view model.
        // The full user is observed with the view lifecycle on every view creation.
        adminRepository.observeStoredUser(seniorId).observe(getViewLifecycleOwner(),
                new RemoteAdminObserver(this, 3));
        if (user == null) {
            adminViewModel = new ViewModelProvider(this)
                    .get(DataLoadViewModel.class);
            // loadData starts before the observers attach, and LiveData still hands each new
            // observer its latest value.
            adminViewModel.loadData(seniorId);
            // These three are observed with the fragment lifecycle, not the view's, so they
            // outlive a destroyed view.
            adminViewModel.loadingLiveData.observe(this,
                    new RemoteAdminObserver(this, 0));
            adminViewModel.dataLiveData.observe(this,
                    new RemoteAdminObserver(this, 1));
            adminViewModel.errorLiveData.observe(this,
                    new RemoteAdminObserver(this, 2));
        } else {
            ContactListViewModel contactListViewModel = remoteModeViewModel;
            FullUser fullUser = contactListViewModel.currentUser;
            user = fullUser;
            showUser(fullUser);
        }

        // Only the close button is wired here; tab changes come back through the TabItemListener
        // callback.
        closeButton.setOnClickListener(new ClickHandler(this));
        tabLayout.setTabItemListener(this);

        View[] views = {closeButton};
        // The close button joins BaseFragment's viewsToToggle again on every view creation.
        viewsToToggle.addAll(Arrays.asList(views));
        ((MainActivity) getActivity()).updateBottomNavVisibility(true);

        if (selectedTab != 0) {
            tabLayout.setSelectedPosition(selectedTab);
        }

        // Lookup and push happen once; later view creations keep the same host and do not push
        // again.
        if (adminNavHost == null) {
            adminNavHost = (NavHostFragment) getChildFragmentManager().findFragmentById(
                    R.id.admin_container);
            ResourceHolder.getInstance().pushNavHostFragment(adminNavHost);
        }

        return view;
    }

    /**
     * Null users are ignored. Storing the user in ContactListViewModel lets the else branch of
     * onCreateView reuse it after the view is recreated.
     */
    public final void showUser(FullUser user) {
        if (user != null) {
            remoteModeViewModel.currentUser = user;
            this.user = user;

            // Example: the first non-null user selects tab 2, records selectedTab = 2, opens
            // senior settings and sets tabInitialized. A later update then only refreshes the
            // avatar and name.
            if (!tabInitialized) {
                tabLayout.setSelectedPosition(2);
                selectedTab = 2;
                openSeniorSettings();
                tabInitialized = true;
            }

            // The avatar URL is loaded into userImage with the circular options built in onCreate.
            ImageLoader.getInstance().displayImage(user.getAvatarUrl(), this.userImage, imageOptions);
            userName.setText(user.getFullName());
        }
    }

    @Override
    public void onDestroy() {
        if (sessionManager4 != null) {
            sessionManager4.isLoading = false;
        }

        if (sessionState != null) {
            // Hands the device user view model back to the signed-in user's id from preferences.
            sessionState.deviceId = dataLoader.getUserId();
        }

        // Pops the nav host pushed in onCreateView, then restores the bottom navigation and the
        // senior bar before super runs.
        ResourceHolder.getInstance().popNavHostFragment();
        ((MainActivity) getActivity()).updateBottomNavVisibility(false);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setBarVisible(wasToolbarVisible);
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        // Same name as the logView call in onCreate.
        return "RemoteAdminMode";
    }

    /**
     * Does nothing when detached, because getChildFragmentManager throws for a fragment that is
     * not attached. It also does nothing while no user is loaded.
     */
    public final void openSeniorSettings() {
        if (!isAdded()) {
            return;
        }

        FirebaseEvents.logSelectContent("openSeniorSettings", "ACTION");

        if (user != null) {
            // The map holds only "senior_id", so the bundle gets the user's id and
            // "withoutToolbar" falls back to true.
            HashMap map = new HashMap<>();
            map.put("senior_id", user.getUserID());
            NavController navController = getAdminNavController();
            Bundle bundle = new Bundle();
            if (map.containsKey("senior_id")) {
                bundle.putString("senior_id", (String) map.get("senior_id"));
            } else {
                bundle.putString("senior_id", null);
            }
            if (map.containsKey("withoutToolbar")) {
                bundle.putBoolean("withoutToolbar", (Boolean) map.get("withoutToolbar"));
            } else {
                bundle.putBoolean("withoutToolbar", true);
            }
            // Navigates the admin nav host, not the activity's, to the settings action with that
            // bundle.
            navController.navigate(R.id.action_nav_settings_fragment_popToEmpty, bundle);
        }
    }

    /**
     * Looks the host up on each call instead of using adminNavHost, and expects the
     * admin_container nav host to exist.
     */
    public final NavController getAdminNavController() {
        NavHostFragment adminNavHostFragment =
                (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container);
        return adminNavHostFragment.getNavController();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject((AppComponent) getOscarApplication().appComponent);
    }

    /**
     * Fills BaseFragment's fields from the app component. sessionManager and dataLoader both come
     * from appPreferencesProvider, and adminRepository comes from userRepositoryProvider.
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
        adminRepository = appComponent.userRepositoryProvider.get();
        dataLoader = appComponent.appPreferencesProvider.get();
    }
}
