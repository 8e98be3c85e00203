/*
 * Contact list for remote mode, built on ContactListFragment by replacing its hooks rather than
 * drawing anything itself. An optional "app_id" argument sets hasAppId, which shows or hides the
 * close button and the title. Friend requests and phone contacts come back as empty LiveData, and
 * contact settings clicks do nothing. Search and new chat both open the add-contact screen for
 * seniorId, and accepting or rejecting a request opens a remove-contact dialog instead. onCreate
 * hands the activity-scoped ContactStatusViewModel to the base class's observeViewModel.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.actions.ContactListAdapter;
import app.contacts.detail.ContactUiUtils;
import app.di2.AppComponent;
import app.opentok.tasks.DispatchTask;
import app.ui2.ActionRemoteContactToAddContact;
import app.ui2.BundleKeyChecker;
import app.ui2.RemoteContactListFragmentArgs;
import app.ui2.ViewModels;
import app.viewmodel.ContactListViewModel;
import app.viewmodel.ContactStatusViewModel;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.silvertech.R;

import java.util.HashMap;
import java.util.List;

public class RemoteContactListFragment extends ContactListFragment {

    public ContactStatusViewModel remoteContactViewModel;
    /**
     * True only when an "app_id" argument is present and non-null; it decides close button and
     * title visibility.
     */
    public boolean hasAppId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject((AppComponent) getOscarApplication().appComponent);
    }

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
        // sessionManager and sessionManager3 both come from appPreferencesProvider, and
        // createAdapter passes sessionManager3 on.
        contactRepository = appComponent.userRepositoryProvider.get();
        userRepository = appComponent.contactDataProvider.get();
        contactService = appComponent.contactRepositoryProvider.get();
        phoneContactRepository = appComponent.contactInfoExporterProvider.get();
        sessionManager3 = appComponent.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        HashMap map = new HashMap<>();
        // A missing key and a null value both leave "app_id" null, and either one gives hasAppId
        // false.
        if (BundleKeyChecker.hasBundleKey(RemoteContactListFragmentArgs.class, arguments, "app_id")) {
            map.put("app_id", arguments.getString("app_id"));
        } else {
            map.put("app_id", null);
        }
        hasAppId = (String) map.get("app_id") != null;

        ContactListViewModel contactListViewModel = (ContactListViewModel) ViewModels.getViewModel(getActivity(),
                        ContactListViewModel.class);
        remoteContactViewModel = (ContactStatusViewModel) ViewModels.getViewModel(getActivity(), ContactStatusViewModel.class);
        observeViewModel(remoteContactViewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the view and sets closeButton, so the visibility change must come after
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!hasAppId) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onContactSettings(ContactItem contact, int position) {
    }

    @Override
    public LiveData<List<NotificationModel>> getFriendRequests() {
        // A new MutableLiveData with no value, so observers of this section get nothing to show.
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<List<PhoneContact>> getPhoneContacts() {
        // As with getFriendRequests, no phone contacts are shown.
        return new MutableLiveData<>();
    }

    @Override
    public ContactListAdapter createAdapter() {
        return new ContactListAdapter(getActivity(), configManager, sessionManager3,
                true, false, true, true, this);
    }

    @Override
    public void onSearchClicked(String query) {
        // Passes the search text as the query, with seniorId naming the senior.
        ActionRemoteContactToAddContact action =
                new ActionRemoteContactToAddContact(seniorId, query, null);
        navigateWithDirections(getView(), action);
    }

    @Override
    public void openNewChat(View view) {
        // Same destination as a search, with no query.
        ActionRemoteContactToAddContact action =
                new ActionRemoteContactToAddContact(seniorId, null, null);
        navigateWithDirections(getView(), action);
    }

    @Override
    public void setTitle(View rootView) {
        // Hides the title when there is no app_id; with one, the base layout's title is left as it
        // is.
        if (!hasAppId) {
            TextView contactTitle = rootView.findViewById(R.id.contacts_title);
            contactTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAcceptOrRejectRequest(ContactItem item) {
        // The dialog gets a DispatchTask for this fragment and item, so accepting or rejecting
        // here turns into a request to remove the contact.
        ContactUiUtils.showRemoveContactDialog(getActivity(),
                new DispatchTask(this, item));
    }

    public static final int DEFAULT_FLAGS = 0;
}
