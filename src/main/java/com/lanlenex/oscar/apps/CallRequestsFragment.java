/*
 * Lists pending call requests. Each request is marked new or not, the list is kept sorted by
 * request time, and a search box narrows it by the requesting user. Two local broadcast receivers
 * report requests arriving and closing; they are registered in onCreate and removed in onDestroy.
 * The view model's callRequests LiveData feeds the adapter through an observer bound to the view's
 * lifecycle. A Handler created for each view posts refreshTask, first at the next minute boundary,
 * and is cleared in onDestroyView.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lifecycle.FragmentViewModelProvider;

import app.opentok.tasks.DispatchTask;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.data.ChatSyncFactory;

import broadcast.LocalBroadcastHelper;

import app.actions.CallRequestAdapter;
import app.actions.ClickHandler;
import app.actions.DividerItemDecoration;

import app.viewmodel.CallRequestHolder;
import app.viewmodel.ClientsViewModel;

import app.launcher.AppPreferences;

import app.data.BroadcastHelper;

import app.ui2.CallRequestsCallback;
import app.ui2.CallRequestsObserver;
import app.ui2.CallRequestsRunnable;
import app.ui2.CallRequestsSearchListener;
import app.ui2.SortComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.ui4.GradientBackgrounds;

import app.telemetry.StringUtils;

import app.di2.AppComponent;

import app.support.FormatUtils;

import app.json.JsonParser;

public class CallRequestsFragment extends BaseFragment implements CallRequestAdapter.CallRequestHost {
    public app.socket.ApiRepository prescriptionManager;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Master list of requests. Search results are copies of it, so filtering never removes entries
     * here; only the closed-request receiver does.
     */
    public List<CallRequest> callRequests = new ArrayList<>();
    public SearchView searchView;
    public RecyclerView callRequestList;
    public CallRequestAdapter adapter;
    public Handler handler;
    public Disposable subscription;
    public CallRequestHolder viewModel3;
    public ClientsViewModel socketViewModel;
    public AppPreferences imageLoader;
    public ChatSyncFactory sessionManager2;

    /** The new-request receiver; DispatchTask kind 12 and CallbackDispatcher kind 12 reach the fragment through it. */
    public abstract static class CallRequestsListener extends BroadcastReceiver {
        public final CallRequestsFragment outer;

        public CallRequestsListener(CallRequestsFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * Intents without the "callResponseData" extra, or that arrive when the fragment has no
     * activity, are dropped. Otherwise the data goes to a DispatchTask run on the UI thread. The
     * task is built with this receiver, whose outer field points back to the fragment.
     */
    public BroadcastReceiver newRequestReceiver = new CallRequestsListener(this) {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestData requestData = intent.getParcelableExtra("callResponseData");
            if (requestData != null && getActivity() != null) {
                getActivity().runOnUiThread(new DispatchTask(this, requestData));
            }
        }
    };

    /**
     * The "data" extra is JSON parsed into a CallRequestResponse, and any missing level leaves the
     * list as it is. Only the first request with a matching id is removed before the list is
     * redrawn. Returning at once matters because showCallRequests sorts this same list in place,
     * which would break the iterator if the loop went on. If no id matches, nothing is redrawn.
     */
    public BroadcastReceiver closedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Response<CallRequestResponse> response = JsonParser.parseResponse(data, CallRequestResponse.class);
            if(response != null && response.getData() != null && response.getData().getCallRequestData() != null && callRequests != null) {
                String callRequestId = response.getData().getCallRequestData().getCallRequestID();

                for (Iterator<CallRequest> iter = callRequests.iterator(); iter.hasNext(); ) {
                    CallRequest request = iter.next();
                    if (request.getId().equals(callRequestId)) {
                        iter.remove();
                        showCallRequests(callRequests);
                        return;
                    }
                }
            }
        }
    };

    /**
     * A request is new when its id is in callTags, or else when its time, cut to the whole minute,
     * is later than the cutoff of now minus five minutes. Example: a request at 10:03:45 becomes
     * 10:03:00. At 10:07:59 the cutoff is 10:02:59, which is before it, so the request is new; at
     * 10:08:30 the cutoff is 10:03:30, so it is not. The cutoff keeps its seconds, but the request
     * time does not.
     */
    public final void markNew(CallRequest request) {
        boolean isNew = viewModel3.callTags.contains(request.getId());
        if(!isNew){
            // requests from the last five minutes count as new
            Calendar request5Min = Calendar.getInstance();
            request5Min.setTime(request.getRequestTime());
            request5Min.set(Calendar.SECOND, 0);
            request5Min.set(Calendar.MILLISECOND, 0);
            Calendar now5Min = Calendar.getInstance();
            now5Min.add(Calendar.MINUTE, -5);
            isNew = now5Min.before(request5Min);
        }
        request.setNew(isNew);
    }

    /**
     * With a non-empty query, the adapter gets a copy holding only the requests whose user
     * FormatUtils.matches accepts. The copy is set straight on adapter.requests, followed by a
     * full redraw. A null or empty query hands over the whole master list through setRequests.
     */
    public final void filterRequests(String arg0) {
        if (arg0 != null && !arg0.isEmpty()) {
            List<CallRequest> requests = new ArrayList<>(callRequests);
            for (Iterator<CallRequest> iterator = requests.iterator(); iterator.hasNext(); ) {
                CallRequest request = iterator.next();
                if (!FormatUtils.matches(request.getUser(), arg0)) {
                    iterator.remove();
                }
            }
            adapter.requests = requests;
            adapter.notifyDataSetChanged();
        } else {
            adapter.setRequests(callRequests);
        }
    }

    /**
     * Returns the first user whose id equals userId, or null when the list is null or has no
     * match.
     */
    public FullUser findUser(List<FullUser> users, String userId) {
        if (users == null) return null;
        for (FullUser user : users) {
            if (StringUtils.equals(userId, user.getUserID())) {
                return user;
            }
        }
        return null;
    }

    /**
     * An empty query becomes null, so filterRequests shows the whole list.
     */
    public final void applySearchFilter() {
        String arg0 = searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null;
        filterRequests(arg0);
    }

    /**
     * A null result becomes an empty list. The list is sorted in place and given to the view
     * model, while the adapter's contents come from applySearchFilter, which reads the
     * callRequests field. A CallRequestsRunnable is posted 100 ms later only when there is at
     * least one request.
     */
    public void showCallRequests(List<CallRequest> result) {
        if (result == null) result = new ArrayList<>();
        Collections.sort(result, SortComparator.BY_REQUEST_TIME);
        applySearchFilter();
        viewModel3.callRequests.setValue(result);
        callRequestList.requestLayout();
        if (!result.isEmpty()) {
            Runnable runnable = new CallRequestsRunnable(this, 1);
            callRequestList.postDelayed(runnable, 100);
        }
    }

    // region lifecycle

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Filled here so the fields are set before onCreate, which passes imageLoader to the
        // adapter.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.groupChatRepositoryProvider.get();
        prescriptionManager = appComponent.prescriptionManagerProvider.get();
        analyticsTracker = appComponent.getWebRTCFactory();
        itemCache = appComponent.clientsFetcherProvider.get();
        preferenceStore = appComponent.getFcmTokenManager();
        uiState = appComponent.groupChatEventBuilderProvider.get();
        rxBus = appComponent.apiExceptionHandlerProvider.get();
        configManager = appComponent.appExecutorsProvider.get();
        sessionManager = appComponent.audioManagerProvider.get();
        sessionManager2 = appComponent.groupChatHelperProvider.get();
        imageLoader = appComponent.audioManagerProvider.get();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CallRequestAdapter(getActivity(), imageLoader, getLayoutInflater(),this, new CallRequestsCallback(this, 0));
        // Requested with the activity as owner. CentreHomeFragment asks for CallRequestHolder the
        // same way and adds the ids to callTags that markNew reads.
        viewModel3 = new FragmentViewModelProvider(getActivity()).get(CallRequestHolder.class);
        socketViewModel = new FragmentViewModelProvider(getActivity()).get(ClientsViewModel.class);
        socketViewModel.loadClients(new CallRequestsRunnable(this, 2));
        // Observed with the fragment as owner, not the view, so this observer stays until the
        // fragment is destroyed.
        socketViewModel.getClients().observe(this, new CallRequestsObserver(this, 1));
        // Registered here and removed in onDestroy, so both receivers keep running while the view
        // is torn down and rebuilt.
        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(newRequestReceiver, new IntentFilter("newCallRequest"));
        BroadcastHelper.register("callRequestClosed", LocalBroadcastHelper.getInstance(getActivity()), closedRequestReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_requests, container, false);
        socketViewModel.observeClients((MainActivity) getActivity());
        callRequestList = view.findViewById(R.id.rvCallRequests);
        searchView = view.findViewById(R.id.search);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        callRequestList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                new ColorDrawable(getContext().getResources().getColor(R.color.divider_light)));
        callRequestList.addItemDecoration(dividerItemDecoration);
        callRequestList.setAdapter(adapter);
        // Bound to the view's lifecycle, so it is dropped in onDestroyView and added again for
        // each new view.
        viewModel3.callRequests.observe(getViewLifecycleOwner(), new CallRequestsObserver(this, 0));

        searchView.setOnClickListener(new ClickHandler(this));
        searchView.setOnQueryTextListener(new CallRequestsSearchListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(newRequestReceiver);
        LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(closedRequestReceiver);
    }

    @Override
    public void onDestroyView() {
        // Removes pending posts, refreshTask included, and releases the handler so nothing runs
        // against the old view. onViewCreated makes a new one.
        disposeSubscription(subscription);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening this screen resets the call-request badge to zero; CentreHomeFragment raises it
        // to its callTags count.
        BottomNavigationMenu menu = getActivityAs(MainActivity.class).bottomNav;
        if (menu != null) {
            menu.setBadgeCount("callRequests", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GradientBackgrounds.applyMultiColorBackground(getActivity(), view);
        if (handler == null) {
            handler = new Handler();
        }
        // Removes any earlier tick so only one refreshTask is pending. The first one is timed by
        // DateUtils.millisUntilNextMinute.
        handler.removeCallbacksAndMessages(null);
        long delay = DateUtils.millisUntilNextMinute();
        handler.postDelayed(refreshTask, delay);
    }

    public Runnable refreshTask = new CallRequestsRunnable(this, 0);
    // endregion

}
