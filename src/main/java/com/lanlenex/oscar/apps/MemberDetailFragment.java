/*
 * Shows one member's first name, last name and email, and offers a remove button. onAttach fills
 * the inherited dependency fields plus viewModel6 and navigator from the AppComponent. onCreate
 * requires a non-null "user" argument, then obtains a SubscriptionViewModel with the activity as
 * argument and passes it to observeViewModel. onCreateView fills the text views, hides removal for
 * the "owner" role and observes the current user through UiChangeObserver. Back and remove go to
 * two MemberDetailClickListener instances. onCreateView dereferences member, so it relies on
 * onCreate having set it.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.text.TypeMessageBuilder;
import app.ui.UiChangeObserver;
import app.ui2.BundleKeyChecker;
import app.ui2.MemberDetailArgs;
import app.ui2.MemberDetailClickListener;
import app.ui2.ViewModels;
import app.viewmodel.SubscriptionViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class MemberDetailFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public TextView firstNameView;
    public TextView lastNameView;
    public TextView emailView;
    public UserRepository viewModel6;
    public Button removeButton;
    /**
     * The member shown, set in onCreate from the "user" argument and read in onCreateView.
     */
    public FullUser member;
    public AppPreferences navigator;
    /**
     * View model fetched only after a valid user has been read, then handed to observeViewModel.
     */
    public SubscriptionViewModel memberViewModel;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent =
                (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        // viewModel6 comes from settingsProvider, while navigator and sessionManager both come
        // from preferencesProvider.
        viewModel6 = appComponent.settingsProvider.get();
        navigator = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the contact editor, there is no check for a null bundle here; the bundle goes
        // straight to the key check.
        Bundle args = this.getArguments();
        HashMap<String, FullUser> map =
                new HashMap<>();
        // A bundle that lacks the "user" key is rejected with IllegalArgumentException.
        if (!BundleKeyChecker.hasBundleKey(MemberDetailArgs.class,
            args,
            "user"
        )) {
            throw new IllegalArgumentException(
                    "Required argument \"user\" is missing and does not have an android:defaultValue");
        } else {
            FullUser user;
            // The test depends only on FullUser's declared interfaces, so it takes the same branch
            // on every call.
            if (Parcelable.class.isAssignableFrom(FullUser.class) ||
                    Serializable.class.isAssignableFrom(FullUser.class)) {
                user = (FullUser) args.get("user");
            } else {
                throw new UnsupportedOperationException(TypeMessageBuilder
                        .build(FullUser.class,
                            new StringBuilder(),
                            " must implement Parcelable or Serializable or must be an Enum."
                        ));
            }
            // A key that is present but holds null is rejected too. In that case memberViewModel
            // is never fetched.
            if (user == null) {
                throw new IllegalArgumentException(
                        "Argument \"user\" is marked as non-null but was passed a null value.");
            } else {
                map.put("user", user);
                member = (FullUser) map.get("user");

                memberViewModel = (SubscriptionViewModel) ViewModels
                        .getViewModel(getActivity(), SubscriptionViewModel.class);
                observeViewModel(memberViewModel);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        View root = layoutInflater
                .inflate(R.layout.fragment_member_detail, viewGroup, false);

        RelativeLayout btnBack = root.findViewById(R.id.back);
        // Back uses index 0, and remove at the end of this method uses index 1.
        btnBack.setOnClickListener(new MemberDetailClickListener(this, 0));

        firstNameView = root.findViewById(R.id.first);
        lastNameView = root.findViewById(R.id.last);
        emailView = root.findViewById(R.id.email);

        firstNameView.setText(member.getFirst());
        lastNameView.setText(member.getLast());
        emailView.setText(member.getEmail());

        removeButton = root.findViewById(R.id.remove_member);
        // Written as "owner".equals so a null role counts as not owner and leaves the button
        // visible. INVISIBLE keeps the button's space in the layout.
        if ("owner".equals(member.getSubscriptionRole())) {
            removeButton.setVisibility(View.INVISIBLE);
        }

        // The current user is observed through UiChangeObserver, with the view lifecycle passed as
        // the owner.
        viewModel6.getCurrentUser().observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        // Removal goes through the listener with index 1 and this fragment.
        removeButton.setOnClickListener(
                new MemberDetailClickListener(this, 1)
        );
        return root;
    }
}
