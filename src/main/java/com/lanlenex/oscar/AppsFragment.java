/*
 * Shows the user's apps as a horizontally scrolling, paged grid and opens an app, a folder or a
 * password prompt when a tile is tapped. onAttach takes its collaborators from AppComponent,
 * onCreate binds the shared view models and registers observers with the activity as owner, and
 * onCreateView builds the adapter, drag-reorder helper, grid layout and, on phones, a paging snap
 * helper. A folder opens as another AppsFragment added to the same container with its own
 * back-stack entry, so each folder level is its own fragment. Activity-bound observers are removed
 * in onDestroy, location updates stop in onPause, and the picturesSaved subscription lives from
 * onResume to onStop.
 */
package com.lanlenex.oscar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.custom_view.CustomPageIndicator;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.silvertech.R;

import app.actions.AppGridAdapter;
import app.apps.AppsReorderCallback;
import app.ui4.GradientBackgrounds;
import callbacks.AppOrderComparator;
import app.callbacks2.BoundTask;
import app.core.AppContext;
import app.data.WeatherRepository;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.launcher.AppPreferences;
import app.launcher.LocationHelper;
import app.launcher.SimpleTextWatcher;
import lifecycle.FragmentViewModelProvider;
import app.ui.AppsActionListener;
import listeners.AppsClickListener;
import app.ui.AppsFragmentObserver;
import app.ui.AppsFragmentTask;
import app.ui.DialogClickListener;
import listeners.PasswordPositiveListener;
import listeners.PasswordShowListener;
import app.logging.Log;
import app.notification.FriendRequestViewModel;
import pager.PagedGridSnapHelper;
import io.reactivex.disposables.Disposable;
import app.viewmodel2.SessionViewModel;
import app.socket.SocketConnection;
import app.support.CollectionUtils;
import app.support.NumberUtils;
import app.support.UiHelper;
import android.view.ContextThemeWrapper;
import app.viewmodel.LoadingState;
import app.viewmodel.UserAppsViewModel;

import java.util.List;

/**
 * Fragment that represent application grid view
 */
public class AppsFragment extends BaseFragment implements AppGridAdapter.AppsCallback {
    /** Set when new weather data has been stored (CallbackHandler); the app tiles show it on their next refresh. */
    public static boolean refreshNeeded;

    /**
     * Static, so every instance shares it; onCreateView sets it to true when nothing is loading
     * and the stored done flag is true, and nothing in this class sets it back to false.
     */
    public static boolean onboardingDone = false;
    public AppPreferences appLauncher;
    public RecyclerView appsRecycler;
    public AppGridAdapter appsAdapter;
    public FrameLayout barContainer;
    public CustomPageIndicator pageIndicator;
    public ImageView backIcon;
    public TextView folderTitle;
    /**
     * The folder this grid shows, from the currentFolder argument; null for the top-level grid.
     * When set, onCreateView shows the back icon and folder title, and openApp passes it as
     * parentFolder to a nested folder.
     */
    public UserApp currentFolder;
    /**
     * Supplies the stored location, the weather refresh decision and the done flag read in
     * onCreateView; it is also handed to the adapter.
     */
    public WeatherRepository locationManager;
    /**
     * Read once in onCreate from the application's tablet layout flag; tablet mode gives two grid
     * rows and skips the paging snap helper.
     */
    public boolean isTabletMode;
    public LocationHelper latLngLocationProvider;
    public UserAppsViewModel mainViewModel;
    public SessionViewModel userViewModel;
    public LoadingState connectionViewModel;
    public FriendRequestViewModel locationViewModel;
    /**
     * Copied onto each chat tile by updateChatIndicator; setting it alone does not change the
     * grid.
     */
    public boolean hasNewChatData;
    public View rootView;

    /**
     * Copied onto each notificationCenter tile by updateNotificationIndicator; setting it alone
     * does not change the grid.
     */
    public int notificationCount;
    public LiveData<Integer> chatCountLiveData;
    public LiveData<Integer> notificationCountLiveData;

    /**
     * Replaced on every resume and disposed in onStop.
     */
    public Disposable pictureSubscription;
    /**
     * Container view that the grid and its nested folder fragments are added to. A value of 0
     * means no argument was given, and onCreate replaces it with R.id.apps_fragment. openApp
     * passes it on, so every folder level lands in the same container.
     */
    public int containerId;

    /**
     * Held as fields because onDestroy must pass these exact instances to removeObserver; a new
     * instance would not match, and the old observer would stay registered.
     */
    private AppsFragmentObserver appsObserver;
    private EventObserver intValueObserver;
    private AppsFragmentObserver countObserver;
    private AppsFragmentObserver storeObserver;

    public AppsFragment() {
        // Required empty public constructor
    }

    /**
     * Add listeners to popup dialog.
     *
     * @param parentUserApp to be checked for password.
     */
    public final void showPasswordDialog(UserApp parentUserApp, final Runnable runnable) {
        // Inflated without a parent because the dialog supplies its own container for the view.
        View rootEditText = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_text, null, false);
        final TextInputLayout textContainer = (TextInputLayout) rootEditText.findViewById(R.id.textContainer);
        final TextInputEditText etText = (TextInputEditText) rootEditText.findViewById(R.id.etText);
        // The password variation masks the typed characters.
        etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The ContextThemeWrapper applies AlertDialogTheme to this dialog only.
        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme))
                .setView(rootEditText)
                .setTitle(R.string.dialog_title_enter_password)
                .setPositiveButton(R.string.ok, null) //Set to null. We override the onclick
                .setNegativeButton(R.string.cancel, DialogClickListener.DISMISS)
                .create();

        DialogInterface.OnShowListener listener = new PasswordShowListener(etText);

        alertDialog.setOnShowListener(listener);
        alertDialog.show();

        // Positive button listener is set after show()
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A listener set on the button itself replaces the handler the builder would install, so
        // the dialog does not close on OK by itself; it stays open unless
        // PasswordPositiveListener, which is given the dialog, closes it.
        b.setOnClickListener(new PasswordPositiveListener(this, parentUserApp, etText, alertDialog, runnable, textContainer));

        // Any error shown on the container is cleared as soon as the text changes, so an error
        // message disappears once the user edits the field.
        etText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textContainer.setError(null);
            }
        });
    }

    /**
     * Depth-first search by id. Each app is compared before its children, so the first match in
     * list order wins, and a matching folder's children are not searched. Returns null for a null
     * list, a null target or no match; every visited app must have a non-null id. Example: for [A
     * containing B, C] with target B, A fails, A's children are searched, and B is returned before
     * C is looked at.
     */
    public final UserApp findAppInTree(List<UserApp> apps, UserApp appToFind) {
        if (appToFind == null || apps == null) return null;
        for (UserApp currentApp : apps) {
            if (currentApp.getId().equals(appToFind.getId()))
                return currentApp;
            else if (currentApp.getApps() != null) {
                UserApp foundApp = findAppInTree(currentApp.getApps(), appToFind);
                if (foundApp != null)
                    return foundApp;
            }
        }

        return null;
    }

    /**
     * Two in tablet mode or when offline, otherwise three; an online phone gets 3. Used as the
     * span count of a horizontal grid, where it sets the number of rows, and as the snap helper's
     * row count.
     */
    public final int getColumnCount() {
        boolean isOnline = NumberUtils.isOnline(getActivity());
        return isTabletMode || !isOnline ? 2 : 3;
    }

    public void onAppClicked(UserApp app) {
        boolean isOnline = NumberUtils.isOnline(getActivity());
        // When offline, only apps flagged as disabled offline are blocked with the network error;
        // all others go on to open.
        if (!isOnline && app.getAppData().isDisabledOffline()) {
            NumberUtils.showNetworkError(getActivity());
            return;
        }

        // Only IllegalArgumentException from the steps below is caught and reported to
        // Crashlytics, so the tap is dropped instead of crashing. Other exceptions, such as a
        // failed NavHostFragment cast, still propagate.
        try {
            NavController navController;
            // When updates are allowed, navigation goes through the enclosing host. It uses the
            // grandparent's controller if that is a ContainerFragment; otherwise the parent must
            // be a NavHostFragment, or the cast throws. A fragment without a parent uses its own
            // controller.
            if (mainViewModel.isUpdateAllowed()) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null) {
                    navController = getNavController();
                } else if (parentFragment.getParentFragment() instanceof ContainerFragment) {
                    navController = ((ContainerFragment) parentFragment.getParentFragment()).getNavController();
                } else {
                    navController = ((NavHostFragment) parentFragment).getNavController();
                }
            } else {
                navController = getNavController();
            }
            // http apps are counted before the password check, so a prompt that is then cancelled
            // still counts as an open.
            if (app.isAppType("http"))
                trackHttpOpen();

            //If App has Password, Display Pop Up
            if (app.getAppData().hasPassword()) {
                // The app is not opened here; a BoundTask holding the app and the chosen
                // controller is handed to the dialog as its runnable.
                showPasswordDialog(app, new BoundTask(this, app, navController));
            } else {
                openApp(app, navController, new AppsFragmentTask(this, 0));
            }
        } catch (IllegalArgumentException e) {
            app.getAppData().getUrl();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens a folder as a new apps fragment, or opens the app itself
     *
     * @param app          app to open
     * @param navController fragment NavController
     */
    public final void openApp(UserApp app, NavController navController, Runnable appsTask) {
        // Folders do not use the nav controller. The child fragment gets the current folder as its
        // parent (null at top level), the tapped app as its folder, and the same container id.
        if (app.isFolder()) {
            Fragment fragment = new AppsFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("parentFolder", currentFolder);
            arguments.putParcelable("currentFolder", app);
            arguments.putInt("containerID", containerId);
            fragment.setArguments(arguments);
            FragmentManager fragmentManager = getActivityAs(BaseActivity.class).getSupportFragmentManager();
            // The timestamp makes each tag unique, so every nested folder is its own back-stack
            // entry and Back removes one level at a time.
            String tag = "apps_fragment" + System.currentTimeMillis();
            // With no fragment manager, the folder does not open and nothing is shown.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add rather than replace keeps the previous grid in the container under the new
                // one.
                transaction.add(containerId, fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commit();
            }
        } else {
            // Other apps go to the item cache with the current user id and loading flag; appsTask
            // is passed along with them.
            itemCache.handleAppClick(navController, (BaseActivity) getActivity(), app,
                    mainViewModel.currentUserId, mainViewModel.isLoading, 0, false,appsTask);
        }
    }

    /** Counts the opening of an http app (one that calls a web request instead of opening a screen). */
    public void trackHttpOpen() {
        app.events2.AnalyticsTracker.logView("Http");
    }

    public void setAppsList(List<UserApp> appsList) {
        appsAdapter.apps = appsList;
        // In edit mode (keepOrder) the adapter shows the list as given; otherwise it shows the list sorted
        // by AppOrderComparator. The view model always receives the list as passed in.
        if (!appsAdapter.editMode) {
            appsAdapter.apps = CollectionUtils.sorted(appsList, AppOrderComparator.INSTANCE);
        }
        appsAdapter.fillPlaceholders();
        mainViewModel.userToApps.setUserAppsList(appsList);
    }

    public final void updateNotificationIndicator() {
        // Only the top-level tiles in the adapter list are checked, not apps inside folders. The
        // adapter is refreshed once per matching tile, and not at all when no tile matches.
        for (UserApp app : appsAdapter.apps) {
            if (app.isAppType("notificationCenter")) {
                app.setCountIndicator(notificationCount);
                appsAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void updateChatIndicator() {
        // Same pass as updateNotificationIndicator, here for chat tiles and the new-data flag.
        for (UserApp app : appsAdapter.apps) {
            if (app.isAppType("chat")) {
                app.setHasNewDataIndicator(hasNewChatData);
                appsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Saves the given location and downloads weather data when a refresh is needed
     */
    public final void updateLocation(LatLng location) {
        // A null location skips the save but still runs the refresh check against what is already
        // stored. The coordinates are narrowed from double to float.
        if (location != null)
            locationManager.saveCurrentLocation((float) location.latitude, (float) location.longitude);
        if (locationManager.needsRefresh(getActivity()))
            locationManager.downloadWeatherData(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate and onCreateView, which read these fields, so they are filled here
        // first. sessionManager and appLauncher each take their own get() from the same provider.
        AppComponent appCtx = (AppComponent) getOscarApplication().appComponent;
        repository = appCtx.repositoryProvider.get();
        audioPermissionRequest = appCtx.audioPermissionRequestProvider.get();
        analyticsTracker = appCtx.analyticsTracker();
        itemCache = appCtx.itemCacheProvider.get();
        preferenceStore = appCtx.preferenceStore();
        uiState = appCtx.uiStateProvider.get();
        rxBus = appCtx.rxBusProvider.get();
        configManager = appCtx.configManagerProvider.get();
        sessionManager = appCtx.appPreferencesProvider.get();
        locationManager = appCtx.weatherRepositoryProvider.get();
        latLngLocationProvider = appCtx.locationHelperProvider.get();
        appLauncher = appCtx.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTabletMode = AppContext.application.isTabletLayout();
        // LoadingState, UserAppsViewModel and SessionViewModel below come from a provider built on
        // the activity; FriendRequestViewModel comes from one built on this fragment.
        connectionViewModel = new FragmentViewModelProvider(getActivity()).get(LoadingState.class);
        mainViewModel = new FragmentViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        locationViewModel = new FragmentViewModelProvider(this).get(FriendRequestViewModel.class);
        appsObserver = new AppsFragmentObserver(this, 2);
        // These three observers use the activity as owner, so they outlive this fragment's view
        // and are removed by hand in onDestroy.
        mainViewModel.appsLive.observe(getActivity(), appsObserver);
        intValueObserver = new EventObserver<>(new AppsActionListener(this, 1));
        mainViewModel.intValue.observe(getActivity(), intValueObserver);
        countObserver = new AppsFragmentObserver(this, 3);
        mainViewModel.countLive.observe(getActivity(), countObserver);

        // Without arguments, currentFolder stays null and containerId stays 0, which marks the
        // top-level grid.
        if (getArguments() != null) {
            UserApp parentFolder = getArguments().getParcelable("parentFolder");
            currentFolder = getArguments().getParcelable("currentFolder");
            containerId = getArguments().getInt("containerID");
        }

        if (containerId == 0) {
            //if 0 assign it to default container
            containerId = R.id.apps_fragment;
        }
        userViewModel = new FragmentViewModelProvider(getActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_app, container, false);
        appsRecycler = rootView.findViewById(R.id.list_recycle);
        barContainer = rootView.findViewById(R.id.bar_senior);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        backIcon = rootView.findViewById(R.id.back_icon);
        folderTitle = rootView.findViewById(R.id.folder_title);
        // Phones show the indicator and hide the bar here; the indicator's visibility is set again
        // below from the config flag.
        if (!AppContext.application.isTabletLayout()) {
            pageIndicator.setVisibility(View.VISIBLE);
            UiHelper.applyVisibility(barContainer, View.GONE);
        }

        // The is_tablet resource, separate from isTabletMode, sets the adapter's own column count:
        // 3 when true, 2 otherwise.
        final boolean shouldEnableDrag = AppContext.application.getResources().getBoolean(R.bool.is_tablet);

        appsRecycler.setHasFixedSize(true);
        // A view made again (the home shown again) releases the previous view's adapter first.
        if (appsAdapter != null)
            appsAdapter.weatherLiveData.removeObserver(appsAdapter.weatherObserver);
        appsAdapter = new AppGridAdapter(getActivity(), locationManager, itemCache, appLauncher,
                configManager, this, mainViewModel.currentUserId, mainViewModel.isLoading);
        // Stable ids require the adapter to return the same unique id for an item across data
        // changes.
        appsAdapter.setHasStableIds(true);
        appsAdapter.columnCount = shouldEnableDrag ? 3 : 2;
        appsRecycler.setAdapter(appsAdapter);

        // The touch helper lets tiles be dragged to reorder them, with the callback working on
        // this adapter and fragment.
        AppsReorderCallback itemTouchHelperCallback = new AppsReorderCallback(appsAdapter, this);
        ItemTouchHelper ith = new ItemTouchHelper(itemTouchHelperCallback);
        ith.attachToRecyclerView(appsRecycler);

        final int columnCount = getColumnCount();
        // In a horizontal grid the span count is the number of rows; for example, an online phone
        // gets 3 rows and an offline one gets 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnCount, GridLayoutManager.HORIZONTAL, false);
        appsRecycler.setLayoutManager(gridLayoutManager);

        if (!isTabletMode) {
            // Page Indicator for Phone mode: attach a paging snap helper
            PagedGridSnapHelper helper = new PagedGridSnapHelper();
            int rowCount = getColumnCount();
            if (helper.row <= 0) {
                throw new IllegalArgumentException("row must be greater than zero");
            }
            helper.row = rowCount;
            if (helper.column <= 0) {
                throw new IllegalArgumentException("column must be greater than zero");
            }
            helper.column = 2;
            RecyclerView recyclerView = appsRecycler;
            RecyclerView attachedView = helper.recyclerView;
            // Attaching works like a SnapHelper: it leaves any previous recycler, then registers
            // the scroll and fling listeners on this one and snaps to the page currently shown.
            if (attachedView != recyclerView) {
                if (attachedView != null) {
                    attachedView.removeOnScrollListener(helper.scrollListener);
                    helper.recyclerView.setOnFlingListener(null);
                }
                helper.recyclerView = recyclerView;
                if (recyclerView != null) {
                    // A recycler may have only one fling listener; if another is already set,
                    // attaching fails with IllegalStateException.
                    if (recyclerView.getOnFlingListener() != null) {
                        throw new IllegalStateException("An instance of OnFlingListener already set.");
                    }
                    helper.recyclerView.addOnScrollListener(helper.scrollListener);
                    helper.recyclerView.setOnFlingListener(helper);
                    new Scroller(helper.recyclerView.getContext(), new DecelerateInterpolator());
                    helper.snapToCurrentPage();
                }
            }

            UiHelper.applyVisibility(barContainer, View.GONE);
        }

        // Page Indicator
        if (configManager.getConfig().isAppsPageIndicatorEnabled()) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        pageIndicator.setRecyclerView(appsRecycler);

        // Bound to the view's lifecycle, so this observer goes away with the view and needs no
        // removal in onDestroy.
        connectionViewModel.loading
                .observe(getViewLifecycleOwner(), new AppsFragmentObserver(this, 4));

        // When isLoading is set, the socket is asked for the current user's location.
        // Otherwise the stored done flag marks onboarding as complete.
        if (mainViewModel.isLoading) {
            // A missing socket is only logged, and the request is skipped.
            SocketConnection socketConnection = AppContext.application.socket;
            if (socketConnection != null)
                socketConnection.isUserOnline(mainViewModel.currentUserId);
            else
                Log.logMessage("Socket connection is null");
        } else if (locationManager.prefs.getBoolean("done", false) && getActivity() != null)
            onboardingDone = true;

        // Folder mode: the back icon and the title are shown, and each gets a click listener.
        if (currentFolder != null) {
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(new AppsClickListener(this, 0));

            folderTitle.setVisibility(View.VISIBLE);
            folderTitle.setText(currentFolder.getCard().getTitle());
            folderTitle.setOnClickListener(new AppsClickListener(this, 1));
        }

        storeObserver = new AppsFragmentObserver(this, 0);
        // onDestroy calls observeByUserId again to remove storeObserver, so it must return the
        // same LiveData for the same user id.
        mainViewModel.appStore.store.observeByUserId(mainViewModel.currentUserId).observe(getActivity(), storeObserver);
        userViewModel.navigateToLoginSignal.observe(getViewLifecycleOwner(), new AppsFragmentObserver(this, 1));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Observers bound to the activity would otherwise keep referencing this fragment and keep
        // firing after it is gone. Only this fragment's own observers are removed.
        if (getActivity() != null) {
            mainViewModel.appsLive.removeObserver(appsObserver);
            mainViewModel.intValue.removeObserver(intValueObserver);
            mainViewModel.countLive.removeObserver(countObserver);

            // A null user id is only logged; the removal below still runs with it.
            if (mainViewModel.currentUserId == null)
                Log.logMessage("Load user");
            mainViewModel.appStore.store.observeByUserId(mainViewModel.currentUserId).removeObserver(storeObserver);
        }

        // The adapter's weather observer is released here as well, as onCreateView does for an
        // adapter it replaces.
        if (appsAdapter.weatherLiveData != null)
            appsAdapter.weatherLiveData.removeObserver(appsAdapter.weatherObserver);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are stopped only when both client and callback exist; clearing both afterwards
        // makes a second onPause do nothing.
        LocationHelper locationHelper = latLngLocationProvider;
        FusedLocationProviderClient locationClient = locationHelper.locationClient;
        if (locationClient != null) {
            LocationCallback locationCallback = locationHelper.locationCallback;
            if (locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
                locationHelper.locationClient = null;
                locationHelper.locationCallback = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume, replacing any earlier subscription; onStop disposes it.
        if (pictureSubscription != null)
            disposeSubscription(pictureSubscription);
        // The subscription is tied to the activity and delivers picturesSaved events to
        // AppsActionListener.
        pictureSubscription = rxBus.subscribe(getActivity(), "picturesSaved", new AppsActionListener(this, 0));
    }

    @Override
    public void onStop() {
        disposeSubscription(pictureSubscription);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies the multi-color gradient background to the fragment's root view once that view
        // exists.
        GradientBackgrounds.applyMultiColorBackground(getActivity(), view);
    }
}
