/*
 * Shows a searchable list of clients from a shared ClientsViewModel and keeps a "callRequests"
 * badge on the main activity's bottom navigation in step with call request IDs held in a
 * CallRequestHolder. onCreateView fetches both view models, wires the search listeners, shows the
 * cached clients, starts loading and observing, and registers two local receivers, which
 * onDestroyView unregisters. Each receiver adds or removes one ID, observes clients again and
 * recounts the badge. setUsers stores a new list and reapplies the current query through
 * filterUsers, which gives the adapter either the whole list or a filtered copy.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import lifecycle.FragmentViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.actions.ClickHandler;
import app.support.CollectionUtils;
import app.support.FormatUtils;
import app.ui.UiChangeObserver;
import app.ui2.AlertsQueryListener;
import app.viewmodel.CallRequestHolder;
import app.viewmodel.ClientsViewModel;

import app.json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AlertsFragment extends ClientListFragment {
    public static final int INITIAL_COUNT = 0;
    public SearchView searchView;
    public List<FullUser> users;
    /**
     * Set in onCreateView. The receivers and updateCallRequestBadge read it, so they must not run
     * before the view is created.
     */
    public CallRequestHolder callRequestStore;
    public ClientsViewModel clientsViewModel;

    // BroadcastReceiver to handle new call requests
    public BroadcastReceiver newCallRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the new call request
            CallRequestData data = intent.getParcelableExtra("callResponseData");

            // The badge counts the entries of callTags, so adding the ID here is what raises it.
            callRequestStore.callTags.add(data.getCallRequestID());
            // Update the UI to reflect the new call requests
            clientsViewModel.observeClients((MainActivity) getActivity());
            updateCallRequestBadge(AlertsFragment.this);
        }
    };

    // BroadcastReceiver to handle closed call requests
    public BroadcastReceiver callRequestClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the closed call request
            Response response = JsonParser.parseResponse(intent.getStringExtra("data"), CallRequestResponse.class);
            // A payload that fails to parse or carries no data is ignored, so the IDs and the
            // badge stay as they were.
            if (response != null && response.getData() != null) {
                CallRequestData requestData = ((CallRequestResponse) response.getData()).getCallRequestData();
                callRequestStore.callTags.remove(requestData.getCallRequestID());
                clientsViewModel.observeClients((MainActivity) getActivity());
                updateCallRequestBadge(AlertsFragment.this);
            }
        }
    };

    /**
     * Does nothing once the fragment has no activity. Otherwise it sets the badge to the number of
     * stored IDs: three IDs give a badge of 3.
     */
    public static void updateCallRequestBadge(AlertsFragment fragment) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            int callRequestCount = fragment.callRequestStore.callTags.size();


        // Access the BottomNavigationMenu from MainActivity
        BottomNavigationMenu bottomNavigationMenu = activity.bottomNav;
        // If bottomNav is not set, the count is computed but not shown.
        if (bottomNavigationMenu != null) {
            bottomNavigationMenu.setBadgeCount("callRequests", callRequestCount);
        }
    }



    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        searchView = view.findViewById(R.id.search);
    }

    @Override
    public void showUser(FullUser user) {
    }

    @Override
    public View findEmptyView(View view) {
        return view.findViewById(R.id.empty_alerts);
    }

    /**
     * A null list is ignored and the current list stays. The result of transform becomes both this
     * fragment's list and the view model's clients. Any text already in the search box is then
     * applied again, so a refresh keeps the filter.
     */
    public final void setUsers(List<FullUser> newUsers) {
        if (newUsers == null) return;

        // Fails at once if called before onCreateView has fetched the view model.
        Objects.requireNonNull(clientsViewModel);
        users = CollectionUtils.transform(newUsers, fullUser -> fullUser);
        clientsViewModel.clients = users;
        filterUsers(searchView != null && searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null);
    }

    public final void filterUsers(String query) {
        // A null or empty query shows every user.
        if (query == null || query.isEmpty()) {
            adapter.users = users;
            adapter.removeNullUsers(adapter.users);
            adapter.notifyDataSetChanged();
            return;
        }
        // Filters a copy so users itself keeps every entry. For example, with users [A, B, C]
        // where only B matches, the adapter gets [B] while users still holds all three.
        List<FullUser> filteredUsers = new ArrayList<>(users);
        Iterator<FullUser> iterator = filteredUsers.iterator();
        while (iterator.hasNext()) {
            if (!FormatUtils.matches(iterator.next(), query)) {
                iterator.remove();
            }
        }
        adapter.users = filteredUsers;
        adapter.removeNullUsers(adapter.users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both view models must be set before setUsers below, which requires clientsViewModel.
        callRequestStore = new FragmentViewModelProvider(getActivity()).get(CallRequestHolder.class);
        clientsViewModel = new FragmentViewModelProvider(getActivity()).get(ClientsViewModel.class);
        if (searchView != null) {
            searchView.setOnClickListener(new ClickHandler(this));
            searchView.setOnQueryTextListener(new AlertsQueryListener(this));
        } else {
            FirebaseCrashlytics.getInstance().log("Search view is null");
        }
        // The clients already held by the view model are shown before loadClients is called.
        users = clientsViewModel.clients;
        setUsers(users);
        clientsViewModel.observeClients((MainActivity) getActivity());
        clientsViewModel.loadClients(null);


        clientsViewModel.getClients().observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        // Registered only after both view models exist, since the receivers use them.
        registerLocalReceiver(newCallRequestReceiver, "newCallRequest");
        registerLocalReceiver(callRequestClosedReceiver, "callRequestClosed");

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregister the BroadcastReceivers
        unregisterLocalReceiver(newCallRequestReceiver);
        // Each receiver registered in onCreateView is unregistered here, before the view is torn
        // down.
        unregisterLocalReceiver(callRequestClosedReceiver);
        super.onDestroyView();
    }
}
