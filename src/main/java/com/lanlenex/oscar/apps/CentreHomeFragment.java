/*
 * Shows a centre's client list with a search box and a new-client button, built on
 * ClientListFragment's inflation and setup. The cached clients are shown at once, then a fresh
 * load starts, and later updates arrive through an observer. Each list passes through the current
 * query before it reaches the adapter. Two local receivers exist only while the view does. They
 * add or remove request ids in CallRequestHolder's callTags and push that count to the bottom
 * navigation badge.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import lifecycle.FragmentViewModelProvider;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.ui.MultiCallback;
import app.ui.UiChangeObserver;

import app.viewmodel.CallRequestHolder;
import app.viewmodel.ClientsViewModel;

import app.ui2.CentreHomeClickListener;
import app.ui2.CentreHomeSearchListener;
import app.ui2.ClientListGroupClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.event.EventObserver;

import app.support.FormatUtils;

import app.json.JsonParser;

public class CentreHomeFragment extends ClientListFragment {
    public static final int REQUEST_CODE = 0;

    public static final int DEFAULT_FLAGS = 0;

    public CallRequestHolder viewModel4;
    public List<FullUser> users;
    public SearchView searchView;
    public ClientsViewModel clientViewModel;
    public ImageView newClientButton;

    /**
     * Adds the incoming request's id to callTags and refreshes the badge with the new count.
     */
    public BroadcastReceiver newRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestData requestData = intent.getParcelableExtra("callResponseData");
            viewModel4.callTags.add(requestData.getCallRequestID());
            updateBadge(CentreHomeFragment.this);
        }
    };

    /**
     * Only a parsed response with data removes that request's id from callTags and refreshes the
     * badge.
     */
    public BroadcastReceiver closedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Response<CallRequestResponse> response = JsonParser.parseResponse(data, CallRequestResponse.class);
            if(response == null || response.getData() == null) return;
            String callRequestId = response.getData().getCallRequestData().getCallRequestID();
            viewModel4.callTags.remove(callRequestId);
            updateBadge(CentreHomeFragment.this);
        }
    };

    /**
     * The badge shows the size of callTags. Example: requests A and B arrive, then A closes,
     * leaving a badge of 1. Nothing happens when there is no activity or no bottom navigation.
     */
    public static void updateBadge(CentreHomeFragment fragment) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if(activity != null) {
            int requestCount = fragment.viewModel4.callTags.size();
            BottomNavigationMenu menu = activity.bottomNav;
            if (menu != null) {
                menu.setBadgeCount("callRequests", requestCount);
            }
        }
    }

    // region lifecycle

    @Override
    public void bindViews(View view) {
        // The extra views are bound here because the base onCreateView calls setupListeners right
        // after bindViews, and setupListeners uses newClientButton.
        super.bindViews(view);
        newClientButton = view.findViewById(R.id.newClient);
        searchView = view.findViewById(R.id.search);
    }

    @Override
    public View findEmptyView(View view) {
        // Supplies the empty view that the base bindViews attaches to the list.
        return view.findViewById(android.R.id.empty);
    }

    @Override
    public void showUser(FullUser user) {
    }

    @Override
    public void setupListeners() {
        userList.setOnGroupClickListener(new ClientListGroupClickListener(this));
        newClientButton.setOnClickListener(new CentreHomeClickListener(this, 0));
    }

    /**
     * A null result keeps the previous list. Otherwise the list is stored here and in the view
     * model, then filtered when the search box is bound.
     */
    public final void showUsers(List<FullUser> result) {
        if (result == null) return;
        users = result;
        clientViewModel.clients = users;
        if(searchView != null) {
            String arg0 = searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null;
            filterUsers(arg0);
        }
    }

    /**
     * A non-empty query gives the adapter a copy holding only the users FormatUtils.matches
     * accepts, and users itself is unchanged. A null or empty query shows the full list.
     */
    public final void filterUsers(String arg0) {
        if (arg0 != null && !arg0.isEmpty()) {
            List<FullUser> userList = new ArrayList<>(users);
            for (Iterator<FullUser> iterator = userList.iterator(); iterator.hasNext(); ) {
                FullUser user = iterator.next();
                if (!FormatUtils.matches(user, arg0)) {
                    iterator.remove();
                }
            }
            adapter.setUsers(userList);
        } else {
            adapter.setUsers(users);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set before the receivers are registered below, since both receivers use it.
        viewModel4 = new FragmentViewModelProvider(getActivity()).get(CallRequestHolder.class);
        clientViewModel = new FragmentViewModelProvider(getActivity()).get(ClientsViewModel.class);
        if(searchView != null) {
            searchView.setOnClickListener(new CentreHomeClickListener(this, 1));
            searchView.setOnQueryTextListener(new CentreHomeSearchListener(this));
        }
        users = clientViewModel.clients;
        showUsers(users);
        clientViewModel.loadClients(null);
        clientViewModel.getClients().observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        registerLocalReceiver(newRequestReceiver, "newCallRequest");
        registerLocalReceiver(closedRequestReceiver, "callRequestClosed");
        loadingViewModel.chatIdEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new MultiCallback(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the receivers registered in onCreateView, so their lifetime matches the view's.
        unregisterLocalReceiver(newRequestReceiver);
        unregisterLocalReceiver(closedRequestReceiver);
        super.onDestroyView();
    }

    // endregion

}
