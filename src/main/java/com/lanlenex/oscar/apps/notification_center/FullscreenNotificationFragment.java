/*
 * Shows the notification held in an activity-scoped NotificationViewModel as a full-screen
 * data-bound layout, and clears that selection when its view is destroyed.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.NotificationDialogBindingBase;
import app.notification.NotificationViewModel;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

public class FullscreenNotificationFragment extends BaseFragment {

    public NotificationDialogBindingBase binding;

    public NotificationViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment shares one NotificationViewModel instance with
        // any other fragment of that activity that asks for it.
        this.viewModel = new ViewModelProvider(getActivity()).get(NotificationViewModel.class);

        observeViewModel(this.viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fullscreen_notification, container, false);

        this.binding.setViewModel(this.viewModel);

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next time this screen opens it starts with no selected notification.
        this.viewModel.selectedNotification = null;
    }
}
