/*
 * Shows a call-requested screen bound to SwitchViewModel. If the configuration enables a
 * return-home timeout, returnHome is reset to false and an RxJava timer fires once after the
 * configured number of seconds, delivering its tick to TimeoutConsumer with the view model.
 * UiChangeObserver reacts to returnHome changes for the view's lifetime, and onStop disposes the
 * timer subscription.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.databinding.CallRequestBinding;
import app.di2.AppComponent;
import app.ui.UiChangeObserver;
import timeout.TimeoutConsumer;
import app.viewmodel.SwitchViewModel;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class CallRequestedFragment extends BaseFragment {
    public SwitchViewModel callViewModel;
    public CallRequestBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model and its subscription survive view recreation.
        callViewModel = new ViewModelProvider(this).get(SwitchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_requested, container, false);
        binding.setViewModel(callViewModel);

        // Start the countdown that returns to the home screen
        SwitchViewModel viewModel = callViewModel;
        if (viewModel.settingsRepository.getConfig().isReturnHomeTimeoutEnabled()) {
            // postValue hands the value to the main thread asynchronously, so the observer added
            // below still gets it.
            viewModel.returnHome.postValue(Boolean.FALSE);
            // Emits one tick after the interval; for example, a 30 second setting fires once after
            // 30 seconds. The subscription is stored on the view model so onStop can dispose it.
            viewModel.subscription = Observable.timer(viewModel.settingsRepository.getConfig().getReturnHomeTimeoutInterval(), TimeUnit.SECONDS)
                    .subscribe(new TimeoutConsumer(viewModel));
        }

        callViewModel.returnHome.observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // Disposing stops a pending timer, so the timeout cannot fire after the screen stops.
        if (callViewModel.subscription != null) {
            callViewModel.subscription.dispose();
        }
        super.onStop();
    }
}
