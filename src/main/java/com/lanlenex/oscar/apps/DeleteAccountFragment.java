/*
 * Shows the delete-account screen: the layout is inflated through data binding and bound to a
 * fragment-scoped AccountViewModel, whose deletedEvent and loadingState go to
 * DeleteAccountClickListener instances tagged 0 and 1. The observers use the view lifecycle, so
 * they are dropped with the view and registered again each time onCreateView runs, while
 * ViewModelProvider keeps returning the same AccountViewModel for this fragment.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.databinding.AbstractEnterNameBinding;
import app.core.event.EventObserver;
import app.ui2.DeleteAccountClickListener;
import app.viewmodel.AccountViewModel;

public class DeleteAccountFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;
    public AccountViewModel deleteAccountViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        AbstractEnterNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, container, false);


        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        deleteAccountViewModel = viewModelProvider.get(AccountViewModel.class);

        observeViewModel(deleteAccountViewModel);
        deleteAccountViewModel.deletedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new DeleteAccountClickListener(this, DEFAULT_STATE)));
        deleteAccountViewModel.loadingState.observe(getViewLifecycleOwner(), new EventObserver<>(new DeleteAccountClickListener(this, 1)));
        // Binding the view model lets the layout read from it directly.
        binding.setViewModel(deleteAccountViewModel);
        return binding.getRoot();
    }


}
