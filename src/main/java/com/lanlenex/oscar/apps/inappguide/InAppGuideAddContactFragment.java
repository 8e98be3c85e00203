/*
 * Runs the add-contact step of the in-app guide. When its view is built, it logs "in_app_guide_5",
 * selects the "dashboard" bottom-navigation item, turns bottom navigation off, fills the guide
 * text and gives the two buttons ButtonClickListener instances told apart by 0 and 1. Dependencies
 * come from the application's AppComponent in onAttach, which runs before onCreate takes the
 * SessionViewModel shared across the activity. On destroy, if an activity is still attached, it
 * turns bottom navigation back on and calls notifyLoginNeeded on that shared view model.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;
import app.di2.AppComponent;
import guide.ButtonClickListener;
import app.launcher.AppPreferences;
import app.viewmodel2.SessionViewModel;
import app.telemetry.StringUtils;

public class InAppGuideAddContactFragment extends BaseFragment {
	
	public static final int FIRST_ITEM = 0;
    
    public Button addContactButton;
    public TextView laterButton;
    
    public SessionViewModel sessionViewModel;
    /**
     * Typed as AppPreferences and filled from the same provider as sessionManager.
     */
    public AppPreferences contactRepository;

	@Override
	public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate and onCreateView, so every dependency below is in place
        // before the view uses it.
        AppComponent diComponent = (AppComponent) getOscarApplication().appComponent;
        repository = diComponent.uploadRepositoryProvider.get();
        audioPermissionRequest = diComponent.userAuthenticatorProvider.get();
        analyticsTracker = diComponent.getCacheHelper();
        itemCache = diComponent.dataSourceProvider.get();
        preferenceStore = diComponent.getRequestHelper();
        uiState = diComponent.uiTrackerProvider.get();
        rxBus = diComponent.dbInterfaceProvider.get();
        configManager = diComponent.pageMarshallerProvider.get();
        sessionManager = diComponent.appPreferencesProvider.get();
        // This is a second get() on appPreferencesProvider. Whether it yields the same object as
        // sessionManager depends on how that provider is scoped.
        contactRepository = diComponent.appPreferencesProvider.get();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentActivity activity = getActivity();
		// The activity is the ViewModelProvider owner, so this instance is shared with other users
		// in the same activity. That is why the notifyLoginNeeded call in onDestroy can reach
		// beyond this fragment.
		sessionViewModel = new ViewModelProvider(activity).get(SessionViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_in_app_guide_add_contact, container, false);

		// Log analytics event
		logAnalyticsEvent("in_app_guide_5");

		// Select the dashboard item in the bottom navigation
		BottomNavigationMenu bottomNavigation = ((MainActivity)getActivity()).bottomNav;
		// The cast above requires a MainActivity host. bottomNav itself may be null, and in that
		// case no item is selected.
		if (bottomNavigation != null) {
    		bottomNavigation.setSelectedItemId("dashboard");
        }

		// Disable bottom navigation
		((MainActivity)getActivity()).setBottomNavActive(false);

		addContactButton = fragmentView.findViewById(R.id.guide_add_contact_btn);
		laterButton = fragmentView.findViewById(R.id.guide_later_btn);

		TextView guideText = fragmentView.findViewById(R.id.guide_text);
		CharSequence guideTextValue = StringUtils.getString(getActivity(), R.string.guide_text_5);
		guideText.setText(guideTextValue);

		// The second argument picks which action the shared listener class runs: 0 for the
		// add-contact button and 1 for the later button.
		addContactButton.setOnClickListener(new ButtonClickListener(this, 0));			
		laterButton.setOnClickListener(new ButtonClickListener(this, 1));

	    return fragmentView;	
	}

	@Override
	public void onDestroy() {

		// Enable bottom navigation
		MainActivity mainActivity = (MainActivity)getActivity();
        // getActivity() is null once the fragment is detached. In that case neither the navigation
        // re-enable nor the login notification happens.
        if (mainActivity != null) {
            mainActivity.setBottomNavActive(true);
            sessionViewModel.notifyLoginNeeded();
        }

		super.onDestroy();
	}
}
