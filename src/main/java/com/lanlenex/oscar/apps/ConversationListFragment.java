/*
 * Shows the list of conversations and lets the user start a new chat or close the screen. onAttach
 * fills the injected fields. onCreate ties the fragment to the activity-scoped GroupChatViewModel
 * and reacts to its chatIdEvent through an EventObserver wrapping MultiCallback. onCreateView
 * builds the view once and observes conversations from a fragment-scoped
 * ConversationListViewModel. ConversationListObserver and the ConversationListClickListener
 * instances hold a reference back to this fragment and are told apart by an integer tag, while the
 * adapter calls back through ConversationListHost.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.actions.ConversationListAdapter;
import app.events2.AnalyticsTracker;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.groupchat.GroupChatViewModel;
import app.ui.MultiCallback;
import app.ui2.ConversationListClickListener;
import app.ui2.ConversationListObserver;
import app.ui2.TouchFeedbackUtil;
import app.viewmodel.ConversationListViewModel;

import java.util.HashSet;
import java.util.Set;

public class ConversationListFragment extends BaseFragment implements ConversationListAdapter.ConversationListHost {
    public app.launcher.AppPreferences userSession;
    public app.socket.ApiRepository dataManager;
    public app.events2.AppEventLogger apiService;
    public app.launcher.ActionHandler notificationManager;
    public app.calls2.CallFetcher permissionHelper;
    public app.calls.CallSessionStore analyticsHelper;
    public app.calls.CallSessionStore networkMonitor;
    public app.launcher.AppPreferences appPreferences;

    public static final String TAG = ConversationListFragment.class.getName();
    public View rootView;
    public ConversationListAdapter conversationAdapter;
    public GroupChatViewModel conversationViewModel;
    public UserRepository conversationRepository;
    public View addNewChatButton;
    public TextView noConversationView;
    public RecyclerView conversationList;
    public Set<String> selectedIds = new HashSet<>();
    public ImageButton closeButton;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreate and onCreateView, so configManager and
        // conversationRepository are ready for both.
        AppComponent injector = (AppComponent) getOscarApplication().component;
        userSession = injector.userSessionProvider.get();
        dataManager = injector.dataManagerProvider.get();
        apiService = injector.createApiService();
        notificationManager = injector.notificationManagerProvider.get();
        permissionHelper = injector.createPermissionHelper();
        analyticsHelper = injector.analyticsHelperProvider.get();
        networkMonitor = injector.networkMonitorProvider.get();
        configManager = injector.configManagerProvider.get();
        appPreferences = injector.appPreferencesProvider.get();
        conversationRepository = injector.userRepositoryProvider.get();
    }

    /**
     * GroupChatViewModel is built from the activity, unlike ConversationListViewModel, which is built
     * from this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not each time the view is built.
        AnalyticsTracker.logView("ChatList");
        FragmentActivity activity = getActivity();
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        conversationViewModel = viewModelProvider.get(GroupChatViewModel.class);
        // Observed with the fragment as owner, so the observer stays until the fragment is
        // destroyed; each event is passed through EventObserver to MultiCallback.
        conversationViewModel.chatIdEvent.observe(this, new EventObserver<>(new MultiCallback(this)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls return the cached rootView, so the conversation observer
        // and click listeners are registered a single time per fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
            ViewModelProvider viewModelProvider = new ViewModelProvider(this);

            ConversationListViewModel conversationListViewModel = viewModelProvider.get(ConversationListViewModel.class);
            // Uses the fragment rather than the view lifecycle as owner, matching the once-only
            // setup, so the observer stays registered even while the view is detached.
            conversationListViewModel.settingsRepository.repository.observeConversations().observe(this, new ConversationListObserver(this, 0));

            closeButton = rootView.findViewById(R.id.close);

            addNewChatButton = rootView.findViewById(R.id.add_new_chat);
            conversationList = rootView.findViewById(R.id.list);
            noConversationView = rootView.findViewById(R.id.no_conversation);

            addNewChatButton.setOnClickListener(new ConversationListClickListener(this, 0));



            // Adds touch feedback to the close button alongside its click listener.
            TouchFeedbackUtil.attachTouchFeedback(closeButton);
            closeButton.setOnClickListener(new ConversationListClickListener(this, 1));

            // The adapter takes the fragment as its ConversationListHost.
            conversationAdapter = new ConversationListAdapter(this);
            conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
            conversationList.setAdapter(conversationAdapter);

        }
        return rootView;
    }


    @Override
    public String getScreenName() {
        return "ChatList";
    }
}
