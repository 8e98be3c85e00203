/*
 * Lists a group chat's participants. onAttach fills the injected fields from AppComponent,
 * onCreate requests the GroupChatViewModel with the activity, and onCreateView binds the add and
 * back buttons, loads the group row named by the group_id argument, and shows
 * viewModel.participants in a list whose adapter reports through ParticipantsCallbacks index 1.
 * Changes to participant details go to a UiChangeObserver.
 */
package com.lanlenex.oscar.apps.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lifecycle.FragmentViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;
import app.ui.MultiCallback;

import app.actions.ImageTouchUtils;
import app.actions.ParticipantsAdapter;

import app.launcher.AppPreferences;

import java.util.HashMap;

import app.groupchat.GroupChatViewModel;
import app.groupchat.ParticipantsClickListener;
import app.groupchat.ParticipantsCallbacks;
import app.groupchat.ParticipantsFragmentArgs;

import app.di2.AppComponent;

import app.ui2.BundleKeyChecker;

import app.support.OneShotObserver;

public class ParticipantsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG4 = 0;

    public ImageView addButton, backButton;
    public RecyclerView participantsList;

    public GroupChatViewModel viewModel;
    public app.data.BroadcastHelper callWatcher;
    public ParticipantsAdapter participantsAdapter;

    public AppPreferences contactStore;

    /**
     * Runs before onCreate and onCreateView; only callWatcher and contactStore are declared in
     * this class, the other assigned fields are inherited from BaseFragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        audioPermissionRequest = appComponent.sessionProvider.get();
        audioPermissionRequest = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.createDialogHelper();
        itemCache = appComponent.connectivityProvider.get();
        preferenceStore = appComponent.createPermissionHelper();
        uiState = appComponent.syncManagerProvider.get();
        callWatcher = appComponent.callWatcherProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        contactStore = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel =
                new FragmentViewModelProvider(getActivity()).get(GroupChatViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_participants, container, false);

        addButton = view.findViewById(R.id.ivAddParticipant);
        backButton = view.findViewById(R.id.ivBack);
        participantsList = view.findViewById(R.id.participants);

        ImageTouchUtils.blockTouch(addButton);
        ImageTouchUtils.blockTouch(backButton);

        // Add gets listener index 0 and back gets index 1.
        addButton.setOnClickListener(new ParticipantsClickListener(this, 0));
        backButton.setOnClickListener(new ParticipantsClickListener(this, 1));

        // Without arguments no group is loaded and the list shows whatever the view model's
        // participant collection already holds. With arguments, a missing group_id key or a null
        // value throws IllegalArgumentException before anything is observed.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The id passes through a HashMap and is read straight back, so groupId equals the
            // argument string.
            HashMap map = new HashMap<>();
            if (!BundleKeyChecker.hasBundleKey(ParticipantsFragmentArgs.class, arguments, "group_id")) {
                throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
            }
            String groupIdArgument = arguments.getString("group_id");
            if (groupIdArgument == null) {
                throw new IllegalArgumentException("Argument \"group_id\" is marked as non-null but was passed a null value.");
            }
            map.put("group_id", groupIdArgument);
            final String groupId = (String) map.get("group_id");
            GroupChatViewModel chatViewModel = viewModel;
            ParticipantsCallbacks groupChatCallback = new ParticipantsCallbacks(this, 0);
            // The group row goes to OneShotObserver with a MultiCallback wrapping callbacks index
            // 0; the observer is not kept in a field.
            LiveData groupChatData = chatViewModel.groupRepository.groupChatDao.observeById(groupId);
            MultiCallback callback = new MultiCallback(groupChatCallback);
            new OneShotObserver<>(groupChatData, callback);
        }

        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // so it can skip a full relayout on adapter updates.
        participantsList.setHasFixedSize(true);
        participantsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Built after the group observer is set up, with the participants collection read from the
        // view model at this moment and callbacks index 1 for item events.
        participantsAdapter = new ParticipantsAdapter(viewModel.participants,
                new ParticipantsCallbacks(this, 1));
        participantsList.setAdapter(participantsAdapter);

        // Changes to participant details are observed with this fragment's view lifecycle as owner.
        viewModel.getParticipantDetails().observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        return view;
    }

}
