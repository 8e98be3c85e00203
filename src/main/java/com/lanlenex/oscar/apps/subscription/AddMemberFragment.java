/*
 * Shows the members of a subscription and a form for adding one. onCreate takes the required
 * "userID" argument. onCreateView binds the views and click listeners, gets a
 * SubscriptionViewModel, puts the members list behind a MemberAdapter and asks memberRepository
 * for that user with an AddMemberResultCallback. loadMembers needs currentUser to be set; it
 * fetches the membership list through the view model's ApiRepository and observes
 * subscriptionLive. onStop cancels a request that is still running and records that it was cut
 * off, and onStart then loads the list again.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lifecycle.FragmentViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;

import app.data.UserRepository;

import app.actions.MemberAdapter;

import app.viewmodel.SubscriptionViewModel;

import app.ui2.BundleKeyChecker;

import app.socket.ApiRepository;

import app.projects.subscription.AddMemberFragmentArgs;
import app.projects.subscription.AddMemberClickListener;
import app.projects.subscription.AddMemberResultCallback;
import subscriptionui.SubscriptionConsumer;

import app.auth.screens.ChooseItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import app.di2.AppComponent;

public class AddMemberFragment extends BaseFragment {
    public account.AccountService apiService;
    public app.events2.AppEventLogger navigator;
    public app.launcher.ActionHandler analyticsService;
    public app.calls2.CallFetcher dialogFactory;
    public app.calls.CallSessionStore permissionManager;
    public app.data.ContactsRepository contactsRepository;
    public app.data.BroadcastHelper messagingRepository;
    public app.launcher.AppPreferences appPreferences;

    public static final int defaultIntValue;

    static {
        defaultIntValue = 0;
    }

    @Nullable
    public Disposable disposable;
    public String userId;
    public RelativeLayout backLayout;
    public LinearLayout listMemberLayout;
    public LinearLayout addMemberLayout;
    public ListView accountsList;
    public TextView addMemberButton;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText emailField;
    public SubscriptionViewModel memberViewModel;
    public UserRepository memberRepository;
    public MemberAdapter memberAdapter;
    public FullUser currentUser;
    public ArrayList<FullUser> members = new ArrayList<>();
    /**
     * This is set in onStop when a membership request was still running, and onStart clears it
     * before reloading.
     */
    private boolean reloadMembers;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        apiService = component.apiServiceProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        navigator = component.createNavigator();
        analyticsService = component.analyticsServiceProvider.get();
        dialogFactory = component.createDialogFactory();
        permissionManager = component.permissionManagerProvider.get();
        contactsRepository = component.contactsRepositoryProvider.get();
        messagingRepository = component.messagingRepositoryProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        memberRepository = component.userRepositoryProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all nothing is checked, and userId stays null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            // A missing key and a null value are both rejected with IllegalArgumentException, so
            // whenever arguments are present userId ends up non-null.
            if (!BundleKeyChecker.hasBundleKey(AddMemberFragmentArgs.class, arguments, "userID")) {
                throw new IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue");
            }
            String argUserId = arguments.getString("userID");
            if (argUserId == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            map.put("userID", argUserId);
            userId = (String) map.get("userID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_member, container, false);
        backLayout = view.findViewById(R.id.back);
        accountsList = view.findViewById(R.id.accounts);
        listMemberLayout = view.findViewById(R.id.list_member_ll);
        addMemberLayout = view.findViewById(R.id.add_member_ll);
        addMemberButton = view.findViewById(R.id.add_member_btn);
        firstNameField = view.findViewById(R.id.first_name);
        lastNameField = view.findViewById(R.id.last_name);
        emailField = view.findViewById(R.id.email);

        // One listener class serves both views, and its second argument tells them apart: 0 for
        // back, 1 for add.
        backLayout.setOnClickListener(new AddMemberClickListener(this, 0));
        addMemberButton.setOnClickListener(new AddMemberClickListener(this, 1));

        memberViewModel = new FragmentViewModelProvider(getActivity())
                .get(SubscriptionViewModel.class);
        observeViewModel(memberViewModel);

        memberAdapter = new MemberAdapter(getActivity(), members);
        accountsList.setAdapter(memberAdapter);
        accountsList.setOnItemClickListener(new ChooseItemClickListener(this));
        // The user for userId is fetched each time the view is created, and the result goes to
        // AddMemberResultCallback.
        memberRepository.fetchUser(userId, new AddMemberResultCallback(this, 0));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reload happens only once, because the flag is cleared first; it is skipped while
        // currentUser is still null.
        if (reloadMembers && currentUser != null) {
            reloadMembers = false;
            loadMembers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is computed before disposeSubscription runs, so it reflects whether the request was
        // still active when the fragment stopped.
        reloadMembers = disposable != null && !disposable.isDisposed();
        disposeSubscription(disposable);
    }

    public final boolean isOwner() {
        // The literal is the receiver of equals, so a null role returns false; the match is
        // case-sensitive.
        return currentUser != null && "owner".equals(currentUser.getSubscriptionRole());
    }

    public final void loadMembers() {
        // currentUser must not be null here. The id is stored on the view model first, because the
        // request below reads it back from there.
        memberViewModel.currentUserId = currentUser.getUserID();
        SubscriptionViewModel viewModel = memberViewModel;
        viewModel.setLoading(true);
        // Request the membership list of the current user
        ApiRepository apiClient = viewModel.apiRepository;
        String memberUserId = viewModel.currentUserId;
        // applySchedulers wraps a call built with the session's auth token. The first
        // SubscriptionConsumer (2) gets the result and the second (3) gets any error, and the
        // handle is kept so onStop can cancel it.
        disposable = apiClient.applySchedulers(apiClient.apiService.membershipList(apiClient.session.getAuthToken(), memberUserId))
                .subscribe(new SubscriptionConsumer(viewModel, 2), new SubscriptionConsumer(viewModel, 3));
        // subscriptionLive is observed with this fragment as lifecycle owner, so updates stop once
        // the fragment is destroyed.
        viewModel.subscriptionLive.observe(this, new UiChangeObserver(this));
    }
}
