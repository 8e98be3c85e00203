/*
 * Shows the home dashboard: a list of the signed-in user's favourite contacts, vertical on tablet
 * layout and horizontal otherwise. onAttach pulls the stores from the application's component, and
 * onCreate binds view models scoped to the activity. The view is built once and reused. On every
 * resume the fragment observes the favourites in the database and passes each list through
 * utilitiesCallback. That callback may attach photos, puts an operator item first and an "add
 * contact" item last, and publishes the result to the adapter. handleIntent applies the project
 * flags again to the list last published. A tapped contact leads to an operator call request, a
 * permission-gated call, or the contact detail screen.
 */
package com.lanlenex.oscar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactsAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.ui4.GradientBackgrounds;

import app.callbacks2.CallbackDispatcher;
import app.callbacks2.MultiplexedCallback;
import app.callbacks2.ResultHandler;
import app.callbacks2.UiAction;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.data.ContactsRepository;
import app.data.UserRepository;

import di.DaggerAppComponent;

import app.core.event.EventObserver;

import app.core.AppContext;

import app.viewmodel2.SessionViewModel;

import app.launcher.AppPreferences;
import app.launcher.LocalCache;

import app.support.BooleanCallback;
import app.support.CollectionUtils;
import app.support.DeepLinkRouter;

import app.events2.AnalyticsTracker;

import app.ui.ContactDetailDirections;
import ui.HomeObserver;
import app.ui.MultiCallback;
import app.ui.UserViewModel;

import app.viewmodel.FavouriteChangesViewModel;
import app.viewmodel.UserAppsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SeniorHomeFragment extends BaseFragment implements ContactsAdapter.ContactActionListener {
    /** Read by the shared callback classes (their class-initialisation read); no other use. */
    public static final int defaultIndex = 0;


    public static final int INITIAL_STATE = 0;
    public UserRepository userRepository;
    public ContactsRepository contactsRepository;
    public AppPreferences preferences;
    public LocalCache operatorRouter;
    public RecyclerView recyclerView;
    public View rootView;
    public ContactsAdapter contactsAdapter;
    /**
     * The list last given to the adapter; it stays null until the first publish, and handleIntent
     * and onResume test it for that reason.
     */
    public List<ContactItem> contactItems;
    public UserViewModel viewModel;
    public UserAppsViewModel userAppsViewModel;
    public FavouriteChangesViewModel contactsViewModel;
    public SessionViewModel sessionViewModel;
    /**
     * Kept so that onResume can drop the previous database observation before starting a new one.
     */
    public LiveData<List<ContactItem>> favourites;
    /**
     * The contacts permission's answer (onResume asks it): publishes the list either way; photos
     * are attached only when it is granted. The helpers mutate the view model's list in place,
     * and their duplicate checks keep repeated calls from adding the items twice.
     */
    public BooleanCallback utilitiesCallback = (success) -> {
        List<ContactItem> contactItems = viewModel.contacts;

        if (success) {
            contactsRepository.attachPhotos(getActivity(), contactItems);
            viewModel.contacts = contactItems;
        }

        // The operator item goes in first, at index 0, and the add item goes last. For example,
        // favourites [A, B] with both flags on become [operator, A, B, add_contact].
        addOperatorContactItem(contactItems);
        addEditContactItem(contactItems);
        contactsAdapter.updateContacts(contactItems);
        this.contactItems = contactItems;
    };

    @Override
    public void handleIntent(Intent intent) {
        if (this.contactItems != null) {
            List<ContactItem> contacts = new ArrayList<>(this.contactItems);
            boolean contactsChanged = false;
            if (configManager.getProjectConfig().isOperatorContactEnabled()) {
                int index = CollectionUtils.indexOfContact(contacts, ResultHandler.CASE_4);
                addOperatorContactItem(contacts);
                contactsChanged = true;

            } else {
                int index = CollectionUtils.indexOfContact(contacts, ResultHandler.CASE_4);
                if (index > -1) {
                    contacts.remove(index);
                    contactsChanged = true;
                }
            }

            boolean editAdded;
            // With editing enabled, an add item is appended only if none exists. With editing
            // disabled, the first matching item is removed, if there is one.
            if (configManager.getProjectConfig().isEditContactsListEnabled()) {
                editAdded = addEditContactItem(contacts);
                contactsChanged |= editAdded;
            } else if (!configManager.getProjectConfig().isEditContactsListEnabled()) {
                List<ContactItem> contacts1 = contacts;
                int index = CollectionUtils.indexOfContact(contacts1, MultiplexedCallback.CASE_5);
                if (index > -1) {
                    contacts1.remove(index);
                    editAdded = contactsChanged |= true;
                }
            }

            // The adapter is updated and contactItems replaced only when an item was added or
            // removed, or the operator flag is on.
            if (contactsChanged) {
                this.contactsAdapter.updateContacts(contacts);
                this.contactItems = contacts;
            }
        }
    }

    @Override
    public void onContactSelected(ContactItem contactItem) {
        if ("general_operator_id".equals(contactItem.getId())) {
            operatorRouter.loadCallRequest(getActivity(), getNavController(), true);
        } else if ("oscar".equals(contactItem.getType())) {
            if (configManager.getProjectConfig().isFavoritePressToCallEnabled()) {
                BaseActivity baseActivity2 = (BaseActivity) getActivity();
                // The dispatcher is stored in the activity's permissionCallback as well as passed
                // in, so the activity holds the same object that receives the permission result.
                baseActivity2.runWithPermissions(
                        baseActivity2.permissionCallback = new CallbackDispatcher(this, contactItem),
                        10,
                        BaseActivity.CALL_PERMISSIONS);
            } else {
                ContactDetailDirections action = new ContactDetailDirections(contactItem, null);
                DeepLinkRouter.navigateSafely(getNavController(), action);
            }
        } else {
            ContactDetailDirections action = new ContactDetailDirections(contactItem, null);
            DeepLinkRouter.navigateSafely(getNavController(), action);
        }
    }

    public final boolean addEditContactItem(List<ContactItem> contacts) {
        if (configManager.getProjectConfig().isEditContactsListEnabled() &&
                 (!CollectionUtils.containsContact(contacts, UiAction.ADD_CONTACT))) {
            ContactItem item = ContactItem.createHeader("contact");
            item.setImage("drawable://2131230877");
            item.setName("");
            item.setId("add_contact");
            contacts.add(item);
            return true;
        }
        return false;

    }

    /**
     * Returns true only when it inserted the operator item, so callers can tell whether the list
     * changed.
     */
    public final boolean addOperatorContactItem(List<ContactItem> contacts) {
        if (configManager.getProjectConfig().isOperatorContactEnabled()) {
            if (!CollectionUtils.containsContact(contacts, MultiplexedCallback.CASE_4)) {
                ContactItem contactItem = ContactItem.createOscarContact(userRepository.createOperatorUser());
                if (contacts.isEmpty()) {

                    // adds operator contact as the first one if the list is empty
                    contacts.add(contactItem);
                } else {
                    // adds operator contact at the start of the list if the list is not empty
                    contacts.add(0, contactItem);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAddContactClicked() {
        // Snapshots the adapter's current list, operator and add items included, and passes it
        // with the user id to the contact-selection screen.
        ContactItem[] items = contactsAdapter.contacts.toArray(new ContactItem[0]);
        String userId = this.preferences.getUserId();
        SeniorNavDirections.ActionNavSelectContactList action = new SeniorNavDirections.ActionNavSelectContactList(userId, items, null, null);
        DeepLinkRouter.navigateSafely(this.getNavController(), action);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerAppComponent appComponent = (DaggerAppComponent) getOscarApplication().appComponent;
        this.repository = appComponent.accountServiceProvider.get();
        this.audioPermissionRequest = appComponent.navigationHelperProvider.get();
        this.configManager = appComponent.configManager();
        this.itemCache = appComponent.permissionHelperProvider.get();
        this.preferenceStore = appComponent.dialogHelper();
        this.uiState = appComponent.callSessionStoreProvider.get();
        this.rxBus = appComponent.broadcastHelperProvider.get();
        this.configManager = appComponent.projectSettingsProvider.get();
        this.sessionManager = appComponent.appPreferencesProvider.get();
        this.userRepository = appComponent.userRepositoryProvider.get();
        this.contactsRepository = appComponent.contactsRepositoryProvider.get();
        appComponent.socketManagerProvider.get();
        this.preferences = appComponent.appPreferencesProvider.get();
        this.operatorRouter = appComponent.operatorRouterProvider.get();
        appComponent.pushHandlerProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logView("Dashboard");
        Class delegateVm = FavouriteChangesViewModel.selectViewModelClass(this.preferences, this.preferences.getUserId());

        this.contactsViewModel = (FavouriteChangesViewModel) new ViewModelProvider(this.getActivity()).get(delegateVm);
        this.contactsViewModel.allContacts.observe(this.getActivity(), new EventObserver<>(new MultiCallback(this)));
        (this.userAppsViewModel = new ViewModelProvider(this.getActivity()).get(UserAppsViewModel.class)).setUserId(this.preferences.getUserId());
        this.userAppsViewModel.isLoading = false;
        this.sessionViewModel = new ViewModelProvider(this.getActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_senior_home, container, false);
            if (savedInstanceState == null) {
                GradientBackgrounds.applyGradientBackground(getActivity(), view.findViewById(R.id.main_layout));
            }
            recyclerView = view.findViewById(R.id.user_list);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager;
            int verticalOrientation = RecyclerView.VERTICAL;
            if (AppContext.instance.isTabletLayout()){
                layoutManager = new LinearLayoutManager(getActivity(), verticalOrientation, false);
            } else {
                int horizontalOrientation = RecyclerView.HORIZONTAL;
                layoutManager = new LinearLayoutManager(getActivity(), horizontalOrientation, false);
            }
            recyclerView.setLayoutManager(layoutManager);

            this.contactsAdapter = new ContactsAdapter(getActivity(), false);
            contactsAdapter.setHasStableIds(true);
            contactsAdapter.listener = this;
            recyclerView.setAdapter(contactsAdapter);

            viewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

            // Registered only on the first inflate and tied to the activity, so it is not added
            // again when the view is reused.
            sessionViewModel.navigateToLoginSignal.observe(getActivity(), new HomeObserver(this, 0));
            rootView = view;
        } else {
            userAppsViewModel.setUserId(this.preferences.getUserId());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The signed-in user's favourites, observed in the database while the home shows, as a data
        // sync rewrites them: the first list asks the contacts permission, whose answer
        // utilitiesCallback publishes the latest list with; a later list, once published, at once.
        if (favourites != null) favourites.removeObservers(this);
        favourites = viewModel.contactRepository.store.observeContacts(viewModel.appPreferences.getUserId());
        // The asked flag is created anew on each resume, so the first list after every resume asks
        // for the permission again. Lists that arrive before the first publish only update
        // viewModel.contacts, which the callback then reads when the answer comes.
        boolean[] asked = {false};
        favourites.observe(this, contacts -> {
            viewModel.contacts = contacts;
            if (!asked[0]) {
                asked[0] = true;
                ((BaseActivity) getActivity()).requestContactsPermission(utilitiesCallback);
            } else if (contactItems != null) {
                // Later lists check the permission directly instead of asking again, so the user
                // sees no new prompt.
                utilitiesCallback.onResult(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (contactsViewModel != null) {
            contactsViewModel.updateContacts(getActivity());
        }
        super.onDestroy();
    }
    @Override
    public String getScreenName() {
        return "Dashboard";
    }
}
