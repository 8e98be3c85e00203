/*
 * Shows the contacts screen: friend requests, friends, an overridable extra source and phone
 * contacts are merged into one MediatorLiveData list, with a search field that filters it and
 * entries that lead to contact details or the add-contact screen. onAttach pulls every dependency
 * from the app component, and onCreate resolves seniorId and the friend-request view model.
 * onCreateView then builds the view once and wires every source, so the dependencies must be in
 * place before the view is built. Each source gets its own ContactListObserver, told apart by an
 * integer tag. The working list lives in contactItems, which replaceContacts rewrites by type and
 * filterContacts reads for search.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactListAdapter;
import app.events2.AnalyticsTracker;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks2.CallbackDispatcher;
import app.callbacks2.FilterPredicate;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.data.ContactRepository;
import app.data.ContactsRepository;
import app.data.NotificationRepository;
import app.data.UserRepository;

import app.di2.AppComponent;

import app.ui.MultiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.notification.FriendRequestViewModel;

import io.reactivex.disposables.Disposable;

import app.launcher.AppPreferences;

import app.ui2.BundleKeyChecker;
import app.ui2.ContactDetailNavArgs;
import app.ui2.ContactListClickListener;
import app.ui2.ContactListFragmentArgs;
import app.ui2.ContactListObserver;
import app.ui2.ContactListQueryListener;
import app.ui2.ViewModelBaseFragment;

import app.support.CollectionUtils;
import app.support.DeepLinkRouter;

import app.viewmodel.ContactStatusViewModel;

public class ContactListFragment extends ViewModelBaseFragment implements ContactListAdapter.ContactListener {
    public app.launcher.AppPreferences userSession;
    public app.socket.ApiRepository dataManager;
    public app.events2.AppEventLogger apiService;
    public app.launcher.ActionHandler notificationManager;
    public app.calls2.CallFetcher permissionHelper;
    public app.calls.CallSessionStore analyticsHelper;
    public app.calls.CallSessionStore networkMonitor;
    public app.launcher.AppPreferences appPreferences;

    /**
     * Holds the UserRepository whose friendDao backs getFriends.
     */
    public UserRepository contactRepository;
    /**
     * Holds the NotificationRepository whose dao supplies friend requests in getFriendRequests.
     */
    public NotificationRepository userRepository;
    public ContactsRepository phoneContactRepository;

    /**
     * Merges every source added in onCreateView; replaceContacts sets its value to contactItems,
     * and the observer tagged 4 receives each merged result.
     */
    public MediatorLiveData<List<ContactItem>> contactsLiveData = new MediatorLiveData<>();
    /**
     * Working list shared by replaceContacts, which edits it in place by type, and filterContacts,
     * which submits it or a filtered copy to the adapter; being final, this same instance is the
     * value set on contactsLiveData each time.
     */
    public final ArrayList<ContactItem> contactItems = new ArrayList<>();
    public ContactListAdapter contactAdapter;

    public View rootView;
    public RecyclerView contactList;
    public TextView emptyListView;
    public SearchView searchView;
    public LinearLayout addContactLayout;
    public ImageButton closeButton;

    public ContactRepository contactService;
    public Disposable pendingRequest;
    /**
     * Whose contacts are shown: the senior_id argument, or viewModel2.userId when that is absent
     * or null; it stays null when the fragment has no arguments.
     */
    public String seniorId;

    /**
     * A second reference from appPreferencesProvider; the adapter, shouldShowFriendRequests and
     * openNewChat all use this one.
     */
    public AppPreferences sessionManager3;

    public FriendRequestViewModel contactViewModel;

    public ContactListFragment() {
        new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every field here must be set before onCreate and onCreateView run, since those read
        // configManager, sessionManager3 and the repositories.
        AppComponent component = (AppComponent) getOscarApplication().component;
        userSession = component.userSessionProvider.get();
        dataManager = component.dataManagerProvider.get();
        apiService = component.createApiService();
        notificationManager = component.notificationManagerProvider.get();
        permissionHelper = component.createPermissionHelper();
        analyticsHelper = component.analyticsHelperProvider.get();
        networkMonitor = component.networkMonitorProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        contactRepository = component.userRepositoryProvider.get();
        userRepository = component.notificationRepositoryProvider.get();
        contactService = component.contactRepositoryProvider.get();
        phoneContactRepository = component.contactsRepositoryProvider.get();
        sessionManager3 = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logView("Contacts");
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // A missing key and a key holding null both leave seniorId null, so both fall through
            // to the view model's user id below.
            if (BundleKeyChecker.hasBundleKey(ContactListFragmentArgs.class, arguments, "senior_id")) {
                map.put("senior_id", arguments.getString("senior_id"));
            } else {
                map.put("senior_id", null);
            }
            seniorId = (String) map.get("senior_id");
            if (seniorId == null) {
                seniorId = viewModel2.userId;
            }
        }
        ViewModelProvider statusViewModelProvider = new ViewModelProvider(getActivity());
        ContactStatusViewModel statusViewModel = statusViewModelProvider.get(ContactStatusViewModel.class);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);

        // Fragment-scoped, so onInviteClicked and onRemoveContact send accept and deny through the
        // same FriendRequestViewModel for the life of this fragment.
        contactViewModel = viewModelProvider.get(FriendRequestViewModel.class);
        observeViewModel(contactViewModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and wired only the first time; later calls return the cached
        // rootView, so listeners and LiveData sources are registered once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
            setTitle(rootView);
            contactList = rootView.findViewById(R.id.contact_list);
            emptyListView = rootView.findViewById(R.id.empty_list);
            searchView = rootView.findViewById(R.id.search);
            addContactLayout = rootView.findViewById(R.id.add_contact);
            closeButton = rootView.findViewById(R.id.close);

            // Needs configManager from onAttach; the same visibility is worked out again in
            // handleIntent.
            updateAddContactVisibility();
            // The integer tells the shared ContactListClickListener type which action to run for
            // each view.
            addContactLayout.setOnClickListener(new ContactListClickListener(this, 1));

            closeButton.setOnClickListener(new ContactListClickListener(this, 2));

            searchView.setOnClickListener(new ContactListClickListener(this, 0));

            searchView.setOnQueryTextListener(new ContactListQueryListener(this));

            // Looks up the id of SearchView's internal text field by name at runtime; if nothing
            // matches, no view is found and the recoloring below is skipped.
            int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            //SearchView search plate
            EditText searchPlate = searchView.findViewById(searchPlateId);
            if (searchPlate != null) {
                int color = getActivity().getResources().getColor(R.color.white_opacity_70);
                searchPlate.setTextColor(color);
                searchPlate.setHintTextColor(color);
            }


            contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
            contactAdapter = createAdapter();
            contactList.setAdapter(contactAdapter);


            // First clear contacts and then populate with updated value once a change is sent.
            (contactItems).clear();

            // Friend requests are merged only when the shown contacts belong to the signed-in
            // user, as decided by sessionManager3.isCurrentUser(seniorId).
            if (shouldShowFriendRequests()) {
                contactsLiveData.addSource(getFriendRequests(), new ContactListObserver(this, 0));
            }

            contactsLiveData.addSource(getFriends(), new ContactListObserver(this, 1));

            // Overridable hook. In this class it returns a new MutableLiveData on every call.
            contactsLiveData.addSource(getContactsLiveData(), new ContactListObserver(this, 2));

            contactsLiveData.addSource(getPhoneContacts(), new ContactListObserver(this, 3));

            // Takes the fragment as its owner, since the view is cached across onCreateView calls.
            contactsLiveData.observe(this, new ContactListObserver(this, 4));


            // Checked only when the view is first built, so with the tab bar on the close button
            // stays hidden for the life of the cached view.
            if (configManager.getConfig().isTabBarEnabled()) {
                closeButton.setVisibility(View.GONE);
            }

        }


        return rootView;
    }

    public LiveData<List<ContactItem>> getContactsLiveData() {
        return new MutableLiveData<>();
    }


    @Override
    public void handleIntent(Intent intent) {
        updateAddContactVisibility();
    }

    /**
     * Reads addContactLayout, so it may only run after onCreateView has built the view.
     */
    public final void updateAddContactVisibility() {
        if (configManager.getConfig().isAddContactEnabled()) {
            addContactLayout.setVisibility(View.VISIBLE);
        } else {
            addContactLayout.setVisibility(View.GONE);
        }
    }




    /**
     * Drops every item whose type equals type1 or type2, then appends items. A header built from
     * type2 goes in front of them when items is non-empty and does not already start with an item
     * of type type2. items itself is modified, so the caller's list must accept add. Example:
     * contactItems has 6 items, 3 of them of type1 or type2, so 3 remain; items has 2 of type1, so
     * a header is inserted and 3 are appended, giving 6, and the same list is set on
     * contactsLiveData.
     */
    public final void replaceContacts(List<ContactItem> items, String type1, String type2) {
        Iterator<ContactItem> iterator = contactItems.iterator();
        while (iterator.hasNext()) {
            ContactItem item = iterator.next();
            boolean phoneContact = item.getType().equals(type1) || item.getType().equals(type2);
            if (phoneContact) {
                iterator.remove();
            }
        }
        if (items != null && !items.isEmpty() && !type2.equals(items.get(0).getType())) {
            items.add(0, ContactItem.createHeader(type2));
        }
        contactItems.addAll(items);
        contactsLiveData.setValue(contactItems);
    }

    public ContactListAdapter createAdapter() {
        // Passes sessionManager3 and this fragment, which receives the adapter's item callbacks
        // below as its ContactListener.
        return new ContactListAdapter(getActivity(), configManager, sessionManager3, true, false, false, true, this);
    }

    public LiveData<List<NotificationModel>> getFriendRequests() {
        // Reads notifications through the repository's dao, filtered by the two fixed strings.
        return userRepository.dao.getByOwnerAndType("friendRequest", "created");
    }

    public void setTitle(View rootView) {
        TextView titleView = rootView.findViewById(R.id.contacts_title);
        titleView.setText(R.string.contacts);
    }


    public boolean shouldShowFriendRequests() {
        return sessionManager3.isCurrentUser(seniorId);
    }

    /**
     * Static and given the fragment explicitly. An empty query restores the full contactItems.
     * Otherwise CollectionUtils.filter keeps the items that FilterPredicate matches, and when
     * adding contacts is enabled two rows follow: a search_header item and a search item named
     * after the query. Example: a query matching 2 of 10 items submits 4 rows with adding enabled,
     * 2 without.
     */
    public static void filterContacts(ContactListFragment fragment, String query) {
        if (query.isEmpty()) {
            fragment.contactAdapter.submitContacts(fragment.contactItems);
        } else {
            List<ContactItem> filteredList = CollectionUtils.filter(fragment.contactItems, new FilterPredicate(query, 3));
            if (fragment.configManager.getConfig().isAddContactEnabled()) {
                ContactItem searchHeader = ContactItem.createHeader("search_header");
                filteredList.add(searchHeader);
                ContactItem searchContactItem = ContactItem.createHeader("search");
                searchContactItem.setName(query);
                filteredList.add(searchContactItem);
            }
            fragment.contactAdapter.submitContacts(filteredList);
        }
    }

    public LiveData<List<PhoneContact>> getPhoneContacts() {
        return phoneContactRepository.getContacts();
    }

    @Override
    public void onDestroy() {
        // Disposes the subscription held from onSendFriendRequest before the fragment is
        // destroyed.
        disposeSubscription(pendingRequest);
        super.onDestroy();
    }

    @Override
    public void onItemClicked(ContactItem contactItem) {

    }

    @Override
    public void onSendFriendRequest(ContactItem contactItem, int adapterPosition) {
        // Asks contactService to load the contact for viewModel2.userId with the item's favourite
        // flag inverted; success goes to CallbackDispatcher, errors go to MultiCallback, and the
        // Disposable is kept for onDestroy.
        pendingRequest = contactService.loadContact(viewModel2.userId, contactItem, !contactItem.isFavourite(), true)
                .subscribe(new CallbackDispatcher(this, contactItem), new MultiCallback(this));
    }

    @Override
    public void onAcceptOrRejectRequest(ContactItem contactItem) {

    }

    @Override
    public void onInviteClicked(ContactItem contactItem) {
        // Accepts the friend request carried by the item's notification through the
        // fragment-scoped view model.
        contactViewModel.acceptFriendRequest(contactItem.getNotification());
    }

    @Override
    public void onContactSettings(ContactItem contactItem, int adapterPosition) {
        // Only Oscar or phone contacts open the detail screen; other items are ignored. The
        // keyboard is hidden first so it does not stay open over the next screen.
        if (contactItem.isOscarContact() || contactItem.isPhoneContact()) {
            hideKeyboard(searchView);
            ContactDetailNavArgs args = new ContactDetailNavArgs(contactItem, null);
            DeepLinkRouter.navigateSafely(getNavController(), args);
        }
    }

    @Override
    public void onRemoveContact(ContactItem contactItem) {
        // Denies the friend request held in the item's notification.
        contactViewModel.denyFriendRequest(contactItem.getNotification());
    }

    @Override
    public void onCancelFriendRequest(ContactItem contactItem) {

    }


    @Override
    public String getScreenName() {
        return "Contacts";
    }

    public final void hideKeyboard(View view) {
        InputMethodManager inputMethodManager;
        // getActivity() returns null once the fragment is detached; the NullPointerException that
        // getSystemService then throws is caught, and the call does nothing.
        try {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view == null || inputMethodManager == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (NullPointerException npe) {
        }

    }

    /**
     * Uses the view model's user id, or the stored user id when that is null, and opens the
     * add-contact screen with no query.
     */
    public void openNewChat(View view) {
        String userId = viewModel2.userId;
        if (userId == null) {
            userId = sessionManager3.getUserId();
        }
        SeniorNavDirections.ActionNavAddContact action = SeniorNavDirections.actionNavAddContact(userId, null);
        DeepLinkRouter.navigateSafely(getNavController(), action);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause so the soft keyboard from the search field does not outlive the
        // screen.
        hideKeyboard(searchView);
    }

    @Override
    public void onSearchClicked(String query) {
        // Opens add-contact with the typed query filled in, using viewModel2.userId as it stands.
        SeniorNavDirections.ActionNavAddContact action = SeniorNavDirections.actionNavAddContact(viewModel2.userId, query);
        DeepLinkRouter.navigateSafely(getNavController(), action);
    }


    public LiveData<List<FullUser>> getFriends() {
        // Friends of viewModel2.userId, not of seniorId.
        return contactRepository.friendDao.observeUsersById(viewModel2.userId);
    }

    public static final int DEFAULT_FLAG2 = 0;

}
