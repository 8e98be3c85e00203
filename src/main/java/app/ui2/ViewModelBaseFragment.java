/*
 * Fills the inherited dependency fields from the application's component when the fragment is
 * attached, and on creation obtains a DeviceViewModel scoped to the host activity. The screen
 * category it reports is read from that shared view model, so it relies on onCreate having run.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;

import app.di2.AppComponent;
import app.viewmodel2.DeviceViewModel;
import com.lanlenex.oscar.BaseFragment;

public class ViewModelBaseFragment extends BaseFragment {

    public DeviceViewModel viewModel2;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection runs in onAttach, after the superclass call and before onCreate, so subclasses
        // can use these fields from onCreate onward.
        AppComponent component = (AppComponent) getOscarApplication().component;
        repository = component.myAppsProvider.get();
        audioPermissionRequest = component.chatsProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.analyticsTrackerProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.userDatabaseProvider.get();
        rxBus = component.filterProvider.get();
        configManager = component.loggerProvider.get();
        sessionManager = component.prefsProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity makes every fragment of that activity share one DeviceViewModel
        // instance, which is how userName set elsewhere becomes visible here.
        viewModel2 = new androidx.lifecycle.ViewModelProvider(getActivity()).get(DeviceViewModel.class);
    }

    @Override
    public String getScreenCategory() {
        // The launcher (ActionHandler) stores the opened app id in userName. Valid only after onCreate.
        return viewModel2.userName;
    }
}
