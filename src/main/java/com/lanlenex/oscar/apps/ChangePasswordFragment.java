/*
 * Presents a data-bound password-change form backed by a PasswordChangeViewModel owned by this
 * fragment. Three error events from that view model are each tied to one input field, and the
 * success event goes to a MultiCallback. Navigation arguments are copied into view-model fields
 * before the binding receives the view model. If the fragment is destroyed while the bottom
 * navigation is missing or not ready, that navigation is switched on and the activity-scoped
 * SessionViewModel is told a login is needed.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import lifecycle.FragmentViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import app.ui.MultiCallback;

import app.viewmodel.PasswordChangeViewModel;

import app.ui2.BundleKeyChecker;
import app.ui2.ChangePasswordFragmentArgs;

import java.util.HashMap;

import app.core.event.Event;
import app.core.event.EventObserver;

import app.callbacks2.CallbackDispatcher;

import app.databinding.PasswordFormBinding;

import androidx.databinding.DataBindingUtil;

import app.di2.AppComponent;

import app.viewmodel2.SessionViewModel;

import app.viewmodel.HelperUtils;

/**
 * Responsible for displaying and allowing the user to change password.
 */
public class ChangePasswordFragment extends BaseFragment {
    public app.socket.ApiRepository prescriptionManager;

    public static final int DEFAULT_FLAGS = 0;

    public PasswordFormBinding binding;
    public SessionViewModel sessionViewModel;

    /**
     * Observed for the view's lifetime; EventObserver hands each event to a CallbackDispatcher
     * holding the matching field.
     */
    public void bindErrorField(LiveData<Event<Integer>> error, EditText editText) {
        error.observe(getViewLifecycleOwner(), new EventObserver<>(new CallbackDispatcher(this, editText)));
    }

    // region lifecycle

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Fills the inherited dependencies from the application's AppComponent before onCreate
        // runs.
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

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested with the activity as owner, unlike the form's view model; onDestroy uses it.
        sessionViewModel = new FragmentViewModelProvider(getActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        // Owned by this fragment rather than the activity.
        PasswordChangeViewModel viewModel = new FragmentViewModelProvider(this).get(PasswordChangeViewModel.class);
        observeViewModel(viewModel);

        bindErrorField(viewModel.wrongPasswordError, binding.oldPasswordField);
        bindErrorField(viewModel.confirmError, binding.confirmPasswordField);
        bindErrorField(viewModel.newPasswordError, binding.passwordField);

        viewModel.passwordChanged.observe(getViewLifecycleOwner(), new EventObserver<>(new MultiCallback(this)));

        // A missing isAfterLogin becomes false, and a missing email or recoveryCode becomes null.
        // With no arguments at all, the view model keeps its own values.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> map = new HashMap<>();
            if (BundleKeyChecker.hasBundleKey(ChangePasswordFragmentArgs.class, arguments, "isAfterLogin")) {
                map.put("isAfterLogin", arguments.getBoolean("isAfterLogin"));
            } else {
                map.put("isAfterLogin", Boolean.FALSE);
            }
            if (arguments.containsKey("email")) {
                map.put("email", arguments.getString("email"));
            } else {
                map.put("email", null);
            }
            if (arguments.containsKey("recoveryCode")) {
                map.put("recoveryCode", arguments.getString("recoveryCode"));
            } else {
                map.put("recoveryCode", null);
            }
            // The email goes to username, the recovery code to errorText and the after-login flag
            // to busy. setViewModel runs after this, so the first binding sees these values.
            viewModel.username = (String) map.get("email");
            viewModel.notifyPropertyChanged(0);
            viewModel.errorText = (String) map.get("recoveryCode");
            viewModel.busy = (Boolean) map.get("isAfterLogin");
        }

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // Keyboards are hidden before super, while the binding's fields are still attached.
        HelperUtils.hideKeyboard(binding.oldPasswordField);
        HelperUtils.hideKeyboard(binding.confirmPasswordField);
        HelperUtils.hideKeyboard(binding.passwordField);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // A detached fragment skips this, and a ready bottom navigation leaves everything
        // unchanged.
        MainActivity activity = getActivityAs(MainActivity.class);
        if (activity != null) {
            BottomNavigationMenu menu = activity.bottomNav;
            boolean isNavReady = menu != null && menu.isReady();
            if (!isNavReady) {
                activity.setBottomNavActive(true);
                sessionViewModel.notifyLoginNeeded();
            }
        }
        super.onDestroy();
    }

    // endregion
}
