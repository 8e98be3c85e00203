/*
 * Lets the user search for other users by name and send or cancel friend requests, acting either
 * for the signed-in user or for the senior id passed in the navigation arguments (source). Typed
 * text reaches performSearch through AddContactSearchListener. An empty query falls back to the
 * local contact list via observeContacts, and a query of three or more characters calls the
 * searchUsers API. Responses and errors come back through AddContactFriendRequestCallback and
 * AddContactCallback, and HTTP errors are turned into toasts by handleFriendRequestError. The
 * three Rx subscriptions are disposed in onStop, and the two local broadcast receivers registered
 * in onCreate are unregistered in onDestroy.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactListAdapter;
import analytics.events.FirebaseEvents;
import app.socket.ApiRepository;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.User;
import com.lanlenex.silvertech.R;
import app.launcher.AppPreferences;
import app.data.ContactsRepository;
import app.di2.AppComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.disposables.Disposable;
import app.ui.UpgradeDialogTask;
import retrofit2.HttpException;
import app.support.NumberUtils;
import app.support.OneShotObserver;
import app.telemetry.StringUtils;
import app.events2.AnalyticsTracker;
import app.ui2.AddContactCallback;
import app.ui2.AddContactClickListener;
import app.ui2.AddContactFragmentArgs;
import app.ui2.AddContactFriendRequestCallback;
import app.ui2.AddContactSearchListener;
import app.viewmodel.HelperUtils;
import app.ui4.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddContactFragment extends BaseFragment implements ContactListAdapter.ContactListener {
    public account.AccountService appController;
    public app.events2.AppEventLogger mediaHelper;
    public app.calls.CallManager callManager;
    public app.calls2.CallFetcher deviceManager;
    public app.calls.CallSessionStore syncManager;
    public app.data.BroadcastHelper eventManager;
    public app.launcher.AppPreferences appPreferences;
    public static final int REQUEST_CODE = 0;

    public long lastSearchTime;

    /**
     * Sends a friend request from source to the clicked user's id after a connectivity check. The
     * 0 given to AddContactFriendRequestCallback here and the 1 in onCancelFriendRequest tell the
     * shared callback which request finished. Errors go to AddContactCallback mode 3.
     */
    @Override
    public void onItemClicked(ContactItem user) {
        FirebaseEvents.logSelectContent("addContactOnContactDetail", "ACTION");
        if (!NumberUtils.isOnline(getActivity())) {
            NumberUtils.showNetworkError(getActivity());
            return;
        }
        // The dialog is up before the request starts; handleFriendRequestError dismisses it on
        // failure.
        showPleaseWait();
        // Kept so onStop can dispose the request if the fragment stops before the response
        // arrives.
        addRequestSubscription = audioPermissionRequest.applySchedulers(audioPermissionRequest.apiService.friendRequest(audioPermissionRequest.session.getToken(), user.getId(), source))
                .subscribe(new AddContactFriendRequestCallback(AddContactFragment.this, user, 0), new AddContactCallback(AddContactFragment.this,3));
    }


    /**
     * Registered for the "addedPosition" action in onCreate; the "position" extra reads as -1 when
     * absent.
     */
    public BroadcastReceiver addedPositionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int index = intent.getIntExtra("position", -1);

        }
    };

    /**
     * Registered for "friendRequestCancel". It resolves the acting user the same way performSearch
     * does, falling back to the signed-in user when no source was given, and it reads the "from"
     * and "to" extras.
     */
    public BroadcastReceiver cancelRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String uid =  source == null ? contactSession.getUserId() : source;
            String from = intent.getStringExtra("from");
            String to = intent.getStringExtra("to");


        }
    };

    @Override
    public void onSendFriendRequest(ContactItem contactItem, int i) {

    }

    @Override
    public void onAcceptOrRejectRequest(ContactItem contactItem) {

    }

    @Override
    public void onRemoveContact(ContactItem contactItem) {

    }

    @Override
    public void onContactSettings(ContactItem contactItem, int i) {

    }

    @Override
    public void onInviteClicked(ContactItem contactItem) {

    }

    @Override
    public void onSearchClicked(String data) {

    }

    @Override
    public void onCancelFriendRequest(ContactItem contact) {
        if (!NumberUtils.isOnline(getActivity())) {
            NumberUtils.showNetworkError(getActivity());
            return;
        }
        showPleaseWait();
        cancelRequestSubscription = audioPermissionRequest.applySchedulers(audioPermissionRequest.apiService.friendCancel(audioPermissionRequest.session.getToken(),
            source, contact.getId())).subscribe(new AddContactFriendRequestCallback(this,contact, 1), new AddContactCallback(AddContactFragment.this, 4));
    }

    public RecyclerView contactList;
    public View backButton;
    public SearchView searchView;
    public ImageView emptyImage;
    public TextView emptyText;
    public View selectContactDescription;
    /**
     * Search results; performSearch clears the list when the query is too short.
     */
    public List<User> contacts;
    /**
     * Senior id from the navigation arguments. A null value stands for the signed-in user, and
     * performSearch replaces null with the session's user id on the first real search.
     */
    public String source;
    public ContactListAdapter contactAdapter;
    public ContactsRepository contactRepository;
    /**
     * Comes from the same appPreferencesProvider as appPreferences.
     */
    public AppPreferences contactSession;

    public Disposable searchSubscription;
    public Disposable cancelRequestSubscription;
    public Disposable addRequestSubscription;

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
        contactRepository = component.contactsRepositoryProvider.get();
        contactSession = component.appPreferencesProvider.get();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AnalyticsTracker.logView("SearchFriend");
        contacts = new ArrayList<>();

        if (getArguments() != null) {
            // Without arguments, source stays null.
            source = AddContactFragmentArgs.fromBundle(getArguments()).getSeniorId();
        }

        // Registered in onCreate and unregistered in onDestroy, so the receivers live for the
        // whole fragment, not only its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addedPositionReceiver, new IntentFilter("addedPosition"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelRequestReceiver, new IntentFilter("friendRequestCancel"));

        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_contact, container, false);
        contactList = (RecyclerView) view.findViewById(R.id.contact_list);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        searchView = (SearchView) view.findViewById(R.id.search);
        backButton = view.findViewById(R.id.back);
        selectContactDescription = view.findViewById(R.id.select_contact_description);

        TextView textView = (TextView) view.findViewById(R.id.enter_name_description);
        textView.setText(StringUtils.getFormattedText(getActivity(), R.string.enter_contact_name_description));

        backButton.setOnClickListener(new AddContactClickListener(AddContactFragment.this, 0));

        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This fragment is passed as the adapter's ContactListener, so item taps arrive in
        // onItemClicked and onCancelFriendRequest.
        contactAdapter = new ContactListAdapter(getActivity(), configManager, contactSession, true, true, false, false
                , AddContactFragment.this);
        contactList.setAdapter(contactAdapter);

        searchView.setOnClickListener(new AddContactClickListener(AddContactFragment.this, 1));

        searchView.setOnQueryTextListener(new AddContactSearchListener(this));
        // change search text color
        int searchEditId = searchView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);
        EditText searchEdit = (EditText) searchView.findViewById(searchEditId);

        if (searchEdit != null) {
            int color = getActivity().getResources().getColor(R.color.white_opacity_70);
            searchEdit.setTextColor(color);
            searchEdit.setHintTextColor(color);
        }

        // A query argument is submitted right away (setQuery with submit true), so the screen
        // opens on its results; otherwise the contact list is shown.
        String query = getArguments() == null ? null : AddContactFragmentArgs.fromBundle(getArguments()).getQuery();

        if (query != null) {
            searchView.setIconified(false);
            searchView.setQuery(query, true);
        } else {
            observeContacts();
        }

        setSelectDescriptionVisible(true);
        // Simulates a tap so the search view's click listener (mode 1) runs as if the user had
        // opened it.
        searchView.performClick();
        return view;
    }

    /**
     * Works only when acting for the signed-in user (isCurrentUser(source)); for another senior it
     * returns without loading. Otherwise it reads the repository's contact LiveData through a
     * OneShotObserver that hands the value to AddContactCallback mode 0.
     */
    public final void observeContacts() {
        if (!contactSession.isCurrentUser(source)) {
            return;
        }

        LiveData contactListLiveData = contactRepository.getContacts();
        OneShotObserver contactObserver = new OneShotObserver<>(contactListLiveData, new AddContactCallback(AddContactFragment.this,0));
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered before super.onDestroy. hideKeyboard uses searchView, which
        // onCreateView assigned.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addedPositionReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelRequestReceiver);
        HelperUtils.hideKeyboard(searchView);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops pending search and friend-request calls so their callbacks don't act on a stopped
        // fragment.
        disposeSubscription(searchSubscription);
        disposeSubscription(addRequestSubscription);
        disposeSubscription(cancelRequestSubscription);
    }

    @Override
    public String getScreenName() {
        return "SearchFriend";
    }

    /**
     * Dismisses the progress dialog, then ignores errors that are not HTTP errors and errors that
     * arrive after the activity is gone. HTTP codes map as follows: 400 gives the cancel error,
     * 409 and 403 give "already sent", and 402 shows the upgrade dialog on the UI thread. Any
     * other code gives the service-unavailable toast; for example, a 500 falls through every check
     * to the last toast.
     */
    public static void handleFriendRequestError(AddContactFragment fragment, Throwable th) {
        fragment.dismissProgressDialog();
        if (fragment.getActivity() == null || !(th instanceof HttpException)) {
            return;
        }
        int code = ((HttpException) th).code();
        if (code == 400) {
            Toast.makeText(fragment.getActivity(), R.string.friend_request_cancel_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (code == 409) {
            Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
            return;
        }
        if (code == 402) {
            Activity activity = fragment.getActivity();
            // The dialog reference is passed to UpgradeDialogTask after dismissProgressDialog has
            // already run above.
            final LoadingDialog dialog = fragment.progressDialog;
            if (activity != null) {
                activity.runOnUiThread(new UpgradeDialogTask(fragment, dialog, activity));
                return;
            }
            return;
        }
        if (code != 403) {
            Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example traces: "" or "  " shows the local contacts and hides the empty state; "ab" briefly
     * shows the progress dialog, clears the results and makes no call; "abc" calls searchUsers.
     * The connectivity check comes before the length check, so an offline two-letter query still
     * shows the network error.
     */
    public static void performSearch(AddContactFragment fragment, String charSequence) {
        Objects.requireNonNull(fragment);
        if (charSequence.trim().isEmpty()) {
            fragment.observeContacts();
            fragment.setEmptyStateVisible(false);
            fragment.setSelectDescriptionVisible(true);
            return;
        }
        if (!NumberUtils.isOnline(fragment.getActivity())) {
            NumberUtils.showNetworkError(fragment.getActivity());
            return;
        }
        fragment.showProgressDialog(R.string.searching);
        // The length check counts the untrimmed text, so " ab" (three characters) passes and is
        // sent.
        if (charSequence.length() < 3) {
            fragment.dismissProgressDialog();
            fragment.contacts.clear();
            return;
        }
        // Filled lazily here so that later calls such as cancel use the same id.
        if (fragment.source == null) {
            fragment.source = fragment.contactSession.getUserId();
        }
        ApiRepository apiRepository = fragment.audioPermissionRequest;
        String userId =  fragment.source;

        // AddContactCallback mode 1 receives the results and mode 2 the errors.
        fragment.searchSubscription = apiRepository.applySchedulers(apiRepository.apiService.searchUsers(apiRepository.session.getToken(), charSequence, userId))
                .subscribe(new AddContactCallback(fragment, 1), new AddContactCallback(fragment, 2));
    }

    /**
     * When acting for another senior the description is always GONE. For the signed-in user, true
     * shows it and false makes it INVISIBLE, so it keeps its space in the layout.
     */
    public final void setSelectDescriptionVisible(boolean z) {

        if (!contactSession.isCurrentUser(source)) {
            selectContactDescription.setVisibility(View.GONE);
            return;
        }
        if (z) {
            selectContactDescription.setVisibility(View.VISIBLE);
        } else {
            selectContactDescription.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps the empty-state image and text for the list. The list turns INVISIBLE, keeping its
     * layout space, while the empty views turn GONE.
     */
    public final void setEmptyStateVisible(boolean z) {
        if (z) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.INVISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
        }
    }
}
