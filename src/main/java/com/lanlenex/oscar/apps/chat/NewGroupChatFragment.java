/*
 * Shows the form for naming a new group chat: onCreateView binds the back and create buttons and
 * the name field, wires their listeners, and observes the GroupChatViewModel's loading state and
 * pending navigation.
 */
package com.lanlenex.oscar.apps.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.ui.MultiCallback;

import app.actions.ImageTouchUtils;

import app.ui2.ViewModels;

import app.groupchat.GroupChatViewModel;
import app.groupchat.NewGroupChatClickListener;
import app.groupchat.NewGroupChatObserver;

import util.TextWatchers;

public class NewGroupChatFragment extends BaseFragment {
    public static final int DEFAULT_FLAG3 = 0;

    public ImageView backButton, createButton;
    public EditText nameInput;
    public TextView titleText;

    public Drawable activeBackground, inactiveBackground;

    public GroupChatViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_group_chat, container, false);

        backButton = view.findViewById(R.id.ivBack);
        createButton = view.findViewById(R.id.ivCreateChat);
        nameInput = view.findViewById(R.id.etName);
        titleText = view.findViewById(R.id.tvTitle);

        // Both circle drawables are loaded again on every view creation and kept in fields.
        activeBackground = getResources().getDrawable(R.drawable.circle_grass_green);
        inactiveBackground = getResources().getDrawable(R.drawable.circle_inactive_grey);

        ImageTouchUtils.blockTouch(backButton);
        ImageTouchUtils.blockTouch(createButton);

        // Back gets listener index 0 and create gets index 1; the name field's text watcher calls
        // back into the fragment through a MultiCallback.
        backButton.setOnClickListener(new NewGroupChatClickListener(this, 0));
        createButton.setOnClickListener(new NewGroupChatClickListener(this, 1));

        TextWatchers.addTextWatcher(nameInput, new MultiCallback(this));

        // Requested with the activity, the same way the other chat fragments request it, and
        // fetched again whenever the view is recreated.
        viewModel = (GroupChatViewModel) ViewModels.getViewModel(getActivity(), GroupChatViewModel.class);
        // Loading state and pending navigation are observed with this fragment's view as owner.
        viewModel.isLoading.observe(getViewLifecycleOwner(), new NewGroupChatObserver(this, 0));
        viewModel.pendingNavigation.observe(getViewLifecycleOwner(), new NewGroupChatObserver(this, 1));

        return view;
    }

}
