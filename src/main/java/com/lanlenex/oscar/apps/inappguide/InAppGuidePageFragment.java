/*
 * Shows one slide of the in-app guide. onCreate reads the zero-based "slideNumber" argument.
 * onCreateView logs "in_app_guide_N" with N one higher, creates a fragment-scoped CallItemState,
 * sets its slideIndex, refreshes it and binds it to the data-binding layout, then wires the action
 * button to ClickHandler. When the slide becomes visible, it copies the bottom navigation's x
 * position and width into that view model and refreshes it. If the navigation has no width yet, it
 * retries through DispatchTask after 500 ms.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.actions.ClickHandler;
import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;
import app.databinding.OnboardingBinding;
import app.di2.AppComponent;
import app.onboarding.CallItemState;
import app.opentok.tasks.DispatchTask;

public class InAppGuidePageFragment extends BaseFragment {
    /**
     * Set by InAppGuidePagerAdapter when it creates the page. This class does not read it.
     */
    public OnSlideListener slideListener;

    /**
     * Stays 0 when no arguments are given, because the int field defaults to 0.
     */
    public int slideNumber;
    public CallItemState pageViewModel;
    public OnboardingBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final AppComponent component = (AppComponent)getOscarApplication().appComponent;
        repository = component.uploadRepositoryProvider.get();
        audioPermissionRequest = component.userAuthenticatorProvider.get();
        analyticsTracker = component.getCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.getRequestHelper();
        uiState = component.uiTrackerProvider.get();
        rxBus = component.dbInterfaceProvider.get();
        configManager = component.pageMarshallerProvider.get();
        sessionManager = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key also yields 0 because of the default argument.
            slideNumber = getArguments().getInt("slideNumber", 0);
        }
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_app_guide_page, container, false);

        // For example, slideNumber 2 logs "in_app_guide_3". The fifth slide, number 4, logs
        // "in_app_guide_5", the same name the add-contact fragment logs.
        logAnalyticsEvent(String.format("in_app_guide_%d", slideNumber + 1));

        // The fragment itself is the owner, so each slide keeps its own CallItemState across
        // configuration changes.
        CallItemState viewModel = new ViewModelProvider(this).get(CallItemState.class);
        pageViewModel = viewModel;
        viewModel.slideIndex = slideNumber;
        // slideIndex must be set before this refresh so the bound view model reflects this slide.
        viewModel.refresh(0);

        binding.setViewModel(pageViewModel);

        binding.actionButton.setOnClickListener(new ClickHandler(this));

        return binding.getRoot();
    }

    @Override 
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // Acts only when the slide is being shown and the fragment is attached.
        if (isVisible && getActivity() != null) {
            BottomNavigationMenu bottomNav = ((MainActivity)getActivity()).bottomNav;

            if (bottomNav != null) {
                if (bottomNav.getViewWidth() != 0) {
                    CallItemState viewModel = pageViewModel;
                    float viewX = bottomNav.getViewX();
                    float viewWidth = bottomNav.getViewWidth();
                    // The position and width are written only together with a non-zero width, and
                    // then refresh(0) re-derives the bound state from them.
                    if (viewWidth != 0.0F) {
                        viewModel.viewX = viewX;
                        viewModel.viewWidth = viewWidth;
                        viewModel.refresh(0);
                    }
                }
                else {
                    // The bottom navigation is not measured yet, try again later
                    new Handler().postDelayed(new DispatchTask(this, bottomNav), 500L);
                }
            }
        }
    }

    /**
     * Has no methods. The adapter passes one instance to every page through slideListener.
     */
    public interface OnSlideListener {
    }
}
