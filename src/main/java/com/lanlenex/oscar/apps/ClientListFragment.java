/*
 * Base for screens that show the app user's name and avatar above an expandable client list.
 * onAttach fills dependencies, and onCreate builds the avatar display options and starts a group
 * chat fetch. onCreateView runs the overridable bindViews, setupListeners and showUser, then
 * attaches a JuniorContactsAdapter. Subclasses supply the list's empty view through findEmptyView.
 * Each resume hands the application's socket, when present, to CallbackAction.INSTANCE_4.
 */
package com.lanlenex.oscar.apps;

import app.socket.SocketConnection;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import lifecycle.FragmentViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;
import app.ui.UserViewModel;

import app.callbacks.DismissClickListener;

import app.core.AppContext;

import app.actions.JuniorContactsAdapter;

import app.launcher.AppPreferences;
import app.launcher.CircleBorder;

import app.ui2.ClientListGroupClickListener;

import app.callbacks2.CallbackAction;

import io.reactivex.disposables.Disposable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.groupchat.GroupChatViewModel;

import app.logging.Log;

import app.ui4.GradientBackgrounds;

import app.di2.AppComponent;

public abstract class ClientListFragment extends com.lanlenex.oscar.BaseFragment implements JuniorContactsAdapter.ContactsCallback {
    public app.socket.ApiRepository prescriptionManager;

    public static final int DEFAULT_VALUE = 0;

    public GroupChatViewModel loadingViewModel;
    public DisplayImageOptions imageOptions;
    public ImageView avatarView;
    public TextView nameView;
    public ExpandableListView userList;
    public UserViewModel userViewModel;
    public JuniorContactsAdapter adapter;
    public AppPreferences imageLoader;

    public Disposable subscription;

    /**
     * A null user leaves the header unchanged. The avatar loads through the ImageLoader singleton
     * using the options built in onCreate.
     */
    public void showUser(FullUser user) {
        if (user == null) return;
        nameView.setText(user.getFullName());
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), avatarView, imageOptions);
    }

    /**
     * Runs before setupListeners, which needs userList. The subclass's findEmptyView is called
     * here, once these views are bound.
     */
    public void bindViews(View view) {
        avatarView = view.findViewById(R.id.user_image);
        nameView = view.findViewById(R.id.user_name);
        userList = view.findViewById(R.id.users);
        userList.setEmptyView(findEmptyView(view));
    }

    public abstract View findEmptyView(View view);

    /** The list's add row: a new client is set up. */
    @Override
    public void onAddItemClick() {
        getNavController().navigate(R.id.action_nav_setup_new_client);
    }

    /**
     * Subclasses that override this must set the group click listener themselves.
     */
    public void setupListeners() {
        userList.setOnGroupClickListener(new ClientListGroupClickListener(this));
    }


    // region lifecycle

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // preferenceStore and configManager are set here; onCreateView later uses them for the
        // adapter and the dialog check.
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
        imageLoader = appComponent.audioManagerProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_profile);
        builder.showImageForEmptyUri(R.drawable.transparent);
        builder.cacheInMemory(true);
        // The circle crop and border are the CircleBorder displayer's. Avatars are circle-cropped with a 1px white border. They show the default profile image
        // while loading and a transparent image on fallback.
        builder.displayer(new CircleBorder(Color.WHITE, 1.0F));
        imageOptions = builder.build();

        // UserViewModel is owned by the activity and GroupChatViewModel by this fragment. The
        // group chat fetch starts before any view exists.
        userViewModel = new FragmentViewModelProvider(getActivity()).get(UserViewModel.class);
        loadingViewModel = new FragmentViewModelProvider(this).get(GroupChatViewModel.class);
        loadingViewModel.fetchGroupChatList(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_junior_home, container, false);
        bindViews(view);
        setupListeners();
        // Built after the views are bound and given this fragment, which implements its
        // ContactsCallback.
        adapter = new JuniorContactsAdapter(getActivity(), this, this, preferenceStore);
        userList.setAdapter(adapter);

        // The cached user is shown at once, and the observer updates the header when the user data
        // changes.
        showUser(userViewModel.user);
        userViewModel.getAppUserData().observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        Bundle arguments = getArguments();
        // The dialog appears only when isFromSwitchView is true and the config has the tab bar
        // off. Its OK button only dismisses it.
        boolean isFromSwitchView = arguments != null && arguments.getBoolean("isFromSwitchView");
        if (isFromSwitchView && !configManager.getConfig().isTabBarEnabled()) {
            new MaterialAlertDialogBuilder(getActivity())
                    .setMessage(R.string.switch_view_dialog)
                    .setPositiveButton(R.string.ok, DismissClickListener.DISMISS_ONLY).show();
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GradientBackgrounds.applyMultiColorBackground(getActivity(), view);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. A null socket is only logged, and the action is skipped.
        OscarApplication application = AppContext.application;
        CallbackAction action = CallbackAction.INSTANCE_4;
        SocketConnection socket = application.socket;
        if (socket != null) {
            action.invoke(socket);
        }else {
            Log.error("Socket connection is null");
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        disposeSubscription(subscription);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    // endregion
}
