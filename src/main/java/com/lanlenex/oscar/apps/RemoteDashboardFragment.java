/*
 * Contact dashboard for one senior in remote admin, built on ContactSelectionFragment with the
 * activity-scoped ContactListViewModel as its data. Navigation goes through the NavController on
 * top of ResourceHolder's navControllers stack, not through this fragment's own controller. The
 * view is built once and kept in rootView3; that first build adds an AppsFragment into
 * admin_main_layout and starts observing the stored user with the fragment lifecycle. loadContacts
 * observes contacts for the view model's query. Removing a contact or favourite calls the API
 * service and keeps the Disposable in the view model, and adding a contact passes snapshots of the
 * current lists to the contact-list screen.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.callbacks2.MultiplexedCallback;
import app.callbacks2.ResultHandler;
import app.data.ContactRepository;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.nav.ResourceHolder;
import app.support.CollectionUtils;
import app.ui2.RemoteDashboardToContactListDirections;
import app.ui2.BundleKeyChecker;
import app.ui2.ContactSelectionFragment;
import app.ui2.RemoteDashboardFragmentArgs;
import app.ui2.RemoteDashboardObserver;
import app.viewmodel.ContactActionCallback;
import app.viewmodel.ContactListViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import io.reactivex.disposables.Disposable;

public class RemoteDashboardFragment extends ContactSelectionFragment {
    public static final int DEFAULT_MODE = 0;
    public static final int HEADER_TYPE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Cached root view: onCreateView builds it on the first call only and returns the same view
     * afterwards.
     */
    public View rootView3;
    public ContactListViewModel dashboardViewModel;
    public UserRepository dashboardRepository;

    @Override
    public void navigate(NavDirections action) {
        // Uses whichever NavController is on top of the shared stack. The stack must not be empty,
        // or Stack.peek throws EmptyStackException.
        NavController navController = (NavController) ((Stack) ResourceHolder.getInstance().navControllers).peek();
        navController.navigate(action);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject((AppComponent) getOscarApplication().appComponent);
    }

    /**
     * Fills BaseFragment's fields. sessionManager and settingsStore both come from
     * appPreferencesProvider, and dashboardRepository comes from userRepositoryProvider.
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
        database = appComponent.contactInfoExporterProvider.get();
        repository2 = appComponent.sessionRepositoryProvider.get();
        ContactRepository contactRepository = appComponent.contactRepositoryProvider.get();
        settingsStore = appComponent.appPreferencesProvider.get();
        dashboardRepository = appComponent.userRepositoryProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Scoped to the activity, so its query, lists and disposables outlive this fragment.
        dashboardViewModel = new ViewModelProvider(activity)
                .get(ContactListViewModel.class);
    }

    @Override
    public void loadContacts() {
        String query = dashboardViewModel.query;
        // Observed with the fragment lifecycle and keyed on the view model's query; results go to
        // RemoteDashboardObserver with mode 1.
        dashboardViewModel.contactRepository.store.observeContacts(query)
                .observe(this, new RemoteDashboardObserver(this, 1));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_remote_dashboard;
    }

    /**
     * Returns null without arguments. With arguments, a missing or null "senior_id" throws
     * IllegalArgumentException.
     */
    @Override
    public String getSeniorId() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap map = new HashMap<>();
            if (!BundleKeyChecker.hasBundleKey(RemoteDashboardFragmentArgs.class, arguments, "senior_id")) {
                throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
            }
            String string = arguments.getString("senior_id");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            }
            map.put("senior_id", string);
            return (String) map.get("senior_id");
        }
        return null;
    }

    @Override
    public void onAddContactClicked() {
        // Filters pendingContacts in place with ResultHandler.CASE_6 before the lists are copied.
        CollectionUtils.removeMatching(dashboardViewModel.pendingContacts, ResultHandler.CASE_6);

        List<ContactItem> favorites = dashboardViewModel.favorites;
        // Removes only the first "contact_header" item, so [header, A, B] becomes [A, B]. The
        // break ends the loop right after the remove, so the shifted indexes are never read.
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getType().equals("contact_header")) {
                favorites.remove(i);
                break;
            }
        }

        // toArray with a zero-length array returns a new array sized to each list. The action
        // therefore gets snapshots that later list changes do not touch.
        ContactItem[] existingItems = this.contactAdapter.contacts.toArray(new ContactItem[0]);
        ContactItem[] pendingItems = dashboardViewModel.pendingContacts.toArray(new ContactItem[0]);
        ContactItem[] favoritesItems = dashboardViewModel.favorites.toArray(new ContactItem[0]);

        // The constructor takes favourites before existing and pending items, not in the order the
        // arrays are built.
        RemoteDashboardToContactListDirections action =
                new RemoteDashboardToContactListDirections(seniorId,
                        favoritesItems,
                        existingItems,
                        pendingItems);
        navigate(action);
    }

    /**
     * Asks the API to remove the friend for the senior held in query. Success goes to
     * ContactActionCallback mode 0 and errors go to MultiplexedCallback.CASE_18.
     */
    public void removeContact(ContactItem item) {
        ContactListViewModel contactListViewModel = dashboardViewModel;
        Disposable disposable = contactListViewModel.apiService.removeFriend(contactListViewModel.query,
                        item.getId()).subscribe(new ContactActionCallback(contactListViewModel, item, 0),
                        MultiplexedCallback.CASE_18);

        // The Disposable is kept in the view model's disposables, which ties the request to the
        // view model rather than to this fragment.
        contactListViewModel.disposables.add(disposable);
    }

    public void removeFavorite(ContactItem item) {
        ContactListViewModel contactListViewModel = dashboardViewModel;
        // Same pattern as removeContact, with mode 1 and ResultHandler.CASE_16 for errors.
        Disposable aCase16 = contactListViewModel.apiService.removeFavourite(contactListViewModel.query,
                        item.getId()).subscribe(new ContactActionCallback(contactListViewModel, item, 1),
                        ResultHandler.CASE_16);
        contactListViewModel.disposables.add(aCase16);
    }

    /**
     * A favourite's remove on her dashboard reaches the backend at once (removeFavorite): the
     * dashboard's Close only navigates up.
     */
    @Override
    public void toggleRemovedContact(ContactItem item) {
        // super runs first, then the removal request is sent.
        super.toggleRemovedContact(item);
        removeFavorite(item);
    }

    public boolean containsContact(ContactItem item) {
        // Relies on ContactItem's equals to match against the contacts the view model holds.
        return dashboardViewModel.allContacts.contains(item);
    }

    @Override
    public void setupRecyclerAdapter() {
        super.setupRecyclerAdapter();
        // Set after super builds the adapter, so the adapter's callbacks reach this fragment.
        contactAdapter.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView3 == null) {
            rootView3 = super.onCreateView(inflater, container, savedInstanceState);
            appsFragment = new AppsFragment();
            Bundle mBundle = new Bundle();
            // The AppsFragment gets, as its "containerID" argument, the id of the container it is
            // added to.
            mBundle.putInt("containerID", R.id.admin_main_layout);
            appsFragment.setArguments(mBundle);

            FragmentManager childFragmentManager = getChildFragmentManager();
            AppsFragment installedFragment = appsFragment;
            if (childFragmentManager != null) {
                // Adds the fragment to the container.
                childFragmentManager.beginTransaction().add(R.id.admin_main_layout, installedFragment, "apps_fragment").commit();
            }

            // Observed with this fragment's lifecycle, so the observer is not tied to this fragment's
            // view.
            dashboardRepository.observeStoredUser(seniorId).observe(this,
                    new RemoteDashboardObserver(this, 0));
        }
        return rootView3;
    }

    @Override
    public void onContactSelected(ContactItem item) {
    }

    public static final int DEFAULT_FLAGS = 0;
}
