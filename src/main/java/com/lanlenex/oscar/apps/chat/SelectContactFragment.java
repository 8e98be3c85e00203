/*
 * Lets the user pick contacts for a new chat or for an existing group. onCreateView observes the
 * GroupChatViewModel's chat id and selected user events, busy state and a contact query, binds
 * search, list and button, and sets the button's first state. updateCreateButton derives the
 * button's label and enabled state from the group and the selected participants, and
 * updateButtonEnabled applies an observed on or off value.
 */
package com.lanlenex.oscar.apps.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import app.data.ContactsRepository;
import app.data.UserRepository;

import app.actions.ContactAdapter;
import app.actions.ImageTouchUtils;
import app.actions.EditorActionListener;

import app.ui2.ViewModels;

import java.util.Set;

import app.callbacks2.UiAction;

import app.groupchat.GroupChatViewModel;
import app.groupchat.SelectContactClickListener;
import app.groupchat.SelectContactObserver;
import app.groupchat.SelectContactCallback;

import app.support.CollectionUtils;
import app.support.ClickAnimationListener;
import util.TextWatchers;

import app.core.event.EventObserver;

import app.di2.AppComponent;

public class SelectContactFragment extends BaseFragment {
    public static final int DEFAULT_FLAG5 = 0;

    public ContactsRepository contactRepository;

    public ImageView backButton;
    public EditText searchInput;
    public Button createChatButton;
    public RecyclerView contactsList;

    public GroupChatViewModel viewModel;
    public app.data.BroadcastHelper callWatcher;

    public ContactAdapter contactsAdapter;

    /**
     * A null value leaves the button untouched; true and false go to the inherited enableView and
     * disableView.
     */
    public final void updateButtonEnabled(Boolean enable) {
        if (enable == null) {
            return;
        } else if (enable) {
            enableView(createChatButton);
        } else {
            disableView(createChatButton);
        }
    }

    /**
     * The state depends only on whether the view model already holds a group chat and how many
     * participants are selected: with a group the label is add participant and the button is
     * enabled; without one, zero selected disables it under create chat, one selected enables it
     * as create SMS chat when findFirst with UiAction.INSTANCE_12 returns an element or as create
     * chat otherwise, and two or more enable it as create group chat. For example, three picks and
     * no group give an enabled create group chat.
     */
    public final void updateCreateButton() {
        final Set<GroupParticipant> participants = viewModel.participants;
        if (viewModel.groupChat == null) {
            if (participants.isEmpty()) {
                createChatButton.setEnabled(false);
                createChatButton.setText(getString(R.string.create_chat));
            } else if (participants.size() == 1) {
                if ((GroupParticipant) CollectionUtils.findFirst(viewModel.participants, UiAction.INSTANCE_12) != null) {
                    createChatButton.setEnabled(true);
                    createChatButton.setText(getString(R.string.create_sms_chat));
                } else {
                    createChatButton.setEnabled(true);
                    createChatButton.setText(getString(R.string.create_chat));
                }
            } else {
                createChatButton.setEnabled(true);
                createChatButton.setText(getString(R.string.create_group_chat));
            }
        } else {
            createChatButton.setText(getString(R.string.add_participant));
            createChatButton.setEnabled(true);
        }
    }

    /**
     * Runs before onCreateView; contactRepository comes from exporterProvider and callWatcher from
     * callWatcherProvider.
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
        contactRepository = appComponent.exporterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_chat_contact, container, false);

        // Observers are registered before the views are looked up; LiveData delivers to them only
        // once the view lifecycle is started, after this method has returned with the views bound.
        viewModel = (GroupChatViewModel) ViewModels.getViewModel(getActivity(), GroupChatViewModel.class);
        // Chat id, selected user and busy state are observed with the fragment's view as owner. The
        // first two go through EventObserver.
        viewModel.chatIdEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new SelectContactCallback(this, 0)));
        viewModel.selectedUserEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new SelectContactCallback(this, 1)));
        viewModel.isBusy.observe(getViewLifecycleOwner(), new SelectContactObserver(this, 0));

        backButton = view.findViewById(R.id.ivBack);
        createChatButton = view.findViewById(R.id.btn_create_chat);
        contactsList = view.findViewById(R.id.rvContacts);
        searchInput = view.findViewById(R.id.etSearch);

        ImageTouchUtils.blockTouch(backButton);

        createChatButton.setOnTouchListener(new ClickAnimationListener());
        backButton.setOnClickListener(new SelectContactClickListener(this, 0));
        createChatButton.setOnClickListener(new SelectContactClickListener(this, 1));
        // Both the keyboard action and every text change on the search field are routed back to
        // this fragment, the latter through callbacks index 2.
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        TextWatchers.addTextWatcher(searchInput, new SelectContactCallback(this, 2));

        // The adapter gets callbacks index 3 and the view model's participants set, the same set
        // updateCreateButton counts.
        contactsAdapter = new ContactAdapter(new SelectContactCallback(this, 3),
                viewModel.participants);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        contactsList.setLayoutManager(layoutManager);
        contactsList.setAdapter(contactsAdapter);

        GroupChatViewModel chatViewModel = viewModel;
        UserRepository userRepository = chatViewModel.contactRepository;
        String accountId = chatViewModel.session.getUserId();
        // The contact search starts with the pattern "%", the user id from the repository's
        // idHelper and the session user id; results go to SelectContactObserver index 1 for the
        // view's lifetime.
        userRepository.userDao.observeSearch("%", userRepository.idHelper.getUserId(), accountId)
            .observe(getViewLifecycleOwner(), new SelectContactObserver(this, 1));

        // Sets the button from the current selection before the view is shown, without waiting for
        // the query or the observers.
        updateCreateButton();
        return view;
    }
}
