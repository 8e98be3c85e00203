/*
 * Hosts the five-page in-app guide: a ViewPager fed by InAppGuidePagerAdapter, a PageIndicatorView
 * sized to five, and a skip button handled by ClickHandler. A GuidePageChangeListener is
 * registered on the pager, and GuideViewModel.enabled is observed through UiChangeObserver.
 * updateGuideState reads currentPage to move the indicator, switch the skip label on the last
 * page, show bottom navigation only on the first page, and select the navigation item that matches
 * pages 1 to 4. The count 5 appears in the indicator, in the adapter and, as the index 4, in
 * isLastPage, so all three must change together.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.actions.ClickHandler;
import androidx.lifecycle.ViewModelProvider;
import app.colorchooser.CallbackDispatcher;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;
import com.rd.PageIndicatorView;
import app.di2.AppComponent;
import guide.GuidePageChangeListener;
import shared.GuideViewModel;
import app.ui.UiChangeObserver;

public class InAppGuideFragment extends BaseFragment {
	
	public static final int FIRST_PAGE = 0;

	public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public TextView skipButton;
    
    /**
     * Zero-based index of the shown guide page. This class only reads it, in isLastPage and
     * updateGuideState.
     */
    public int currentPage;
    
    public final boolean isLastPage() {
        // 4 is the last index when there are five pages (0 to 4).
        return currentPage == 4;
    }
    
    public final void setBottomNavigationVisible(boolean isVisible) {
    	// When detached, getActivity() is null and the call does nothing.
    	MainActivity mainActivity = (MainActivity)getActivity();
        if (mainActivity != null) {
        	mainActivity.updateBottomNavVisibility(isVisible);
        }
    }

	@Override
	public void onAttach(Context context) {
        super.onAttach(context);

		final AppComponent di2Component = (AppComponent)getOscarApplication().appComponent;
        repository = di2Component.uploadRepositoryProvider.get();
        audioPermissionRequest = di2Component.userAuthenticatorProvider.get();
        analyticsTracker = di2Component.getCacheHelper();
        itemCache = di2Component.dataSourceProvider.get();
        preferenceStore = di2Component.getRequestHelper();
        uiState = di2Component.uiTrackerProvider.get();
        rxBus = di2Component.dbInterfaceProvider.get();
        configManager = di2Component.pageMarshallerProvider.get();
        sessionManager = di2Component.appPreferencesProvider.get();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentActivity activity = getActivity();
		GuideViewModel viewModel = new ViewModelProvider(activity).get(GuideViewModel.class);
		// The observer is tied to the fragment's lifecycle, not the view's, so it stays registered
		// across view recreation until the fragment is destroyed.
		viewModel.enabled.observe(this, new UiChangeObserver(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View fragmentView = inflater.inflate(R.layout.fragment_in_app_guide, container, false);

		pageIndicator = fragmentView.findViewById(R.id.guide_page_indicator);
		// This count must equal the adapter's page count, or the dots and pages fall out of step.
		pageIndicator.setCount(5);

		setBottomNavigationVisible(true);

		viewPager = fragmentView.findViewById(R.id.in_app_guide_pager);
		// CallbackDispatcher is the OnSlideListener that the adapter attaches to every page it
		// creates.
		InAppGuidePagerAdapter guidePagerAdapter = new InAppGuidePagerAdapter(getChildFragmentManager(), 5, new CallbackDispatcher(this));
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

		skipButton = fragmentView.findViewById(R.id.guide_skip_btn);
		skipButton.setOnClickListener(new ClickHandler(this));

	    return fragmentView;	
	}
	
	public final void updateGuideState() {
    	// Update page indicator to selected page
		pageIndicator.setSelection(currentPage);

		// For example, currentPage 3 shows the skip label, and 4 shows the back-to-beginning
		// label.
		if (!isLastPage()) {
			skipButton.setText(R.string.guide_skip_btn);

        } else {
			skipButton.setText(R.string.guide_back_to_beginning_btn);
		}

        // Bottom navigation is visible only on page 0. Every other page hides it.
        if (currentPage == FIRST_PAGE) {
            setBottomNavigationVisible(true);
        }
        else {
            setBottomNavigationVisible(false);
        }
        // Page 0 leaves the selected navigation item as it is. Page 1, and any value outside 1 to
        // 4, keeps the "dashboard" default.
        if (currentPage != FIRST_PAGE) {
            String itemId = "dashboard";
			switch (currentPage) {
				case 1:
					itemId = "dashboard";
					break;
				case 2:
					itemId = "contacts";
					break;
				case 3:
					itemId = "notifications";
					break;
				case 4:
					itemId = "settings";
					break;
			}
			// Unlike setBottomNavigationVisible, this path does not check getActivity() for null.
			// It requires the fragment to be attached to a MainActivity.
			BottomNavigationMenu bottomNavigation = ((MainActivity)getActivity()).bottomNav;
			if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(itemId);
            }
        }
    }
}
