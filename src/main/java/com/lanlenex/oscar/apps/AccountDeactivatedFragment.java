/*
 * Shows a screen for a deactivated account. It loads a profile image from the call-notification
 * image URL in the config into the bound image view. While the fragment exists it hides the
 * activity's bar and dismisses open dialogs. onAttach pulls services from the application's
 * AppComponent, and this must happen before loadProfileImage because that method reads
 * configManager. onCreate records whether the bar was visible so that onDestroy can restore it,
 * and onDestroy also reverses the bottom-nav change made in onCreate.
 */
package com.lanlenex.oscar.apps;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.actions.ClickHandler;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.silvertech.R;
import app.launcher.CircleBorder;
import app.databinding.AbstractIconButtonBinding;
import app.di2.AppComponent;
import app.nav.BaseDialogFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AccountDeactivatedFragment extends BaseFragment {
    /**
     * Filled from the application's AppComponent in onAttach. Of these fields and the inherited
     * configManager, the code in this class reads only configManager.
     */
    public account.AccountService appController;
    public app.events2.AppEventLogger mediaHelper;
    public app.calls.CallManager callManager;
    public app.calls2.CallFetcher deviceManager;
    public app.calls.CallSessionStore syncManager;
    public app.data.BroadcastHelper eventManager;
    public app.launcher.AppPreferences appPreferences;


    public AbstractIconButtonBinding binding;
    public DisplayImageOptions imageOptions;
    /**
     * Bar visibility captured in onCreate before the bar is hidden, so onDestroy can put it back
     * the way it was.
     */
    public boolean wasMainViewVisible;

    /**
     * Reloads the image whenever a new intent reaches this fragment, so a changed config URL is
     * picked up. It relies on binding having been set by onCreateView.
     */
    @Override
    public void handleIntent(Intent intent) {
        loadProfileImage();
    }



    /**
     * Builds options that cache the image in memory and on disk, honour EXIF orientation, show a
     * transparent drawable while loading and the default profile drawable on failure. It then asks
     * the shared ImageLoader to fill binding.imageView. The options are rebuilt on each call and
     * kept in imageOptions.
     */
    public void loadProfileImage() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.showImageOnFail(R.drawable.default_profile);
        builder.showImageOnLoading(R.drawable.transparent);

        // White border, width 1
        builder.displayer(new CircleBorder(Integer.valueOf(-1), 1.0F));

        imageOptions = builder.build();
        ImageLoader.getInstance().displayImage(configManager.getConfig().getCallNotificationImageUrl(), binding.imageView, imageOptions);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component is read here because the fragment has no context until it is attached.
        AppComponent component = (AppComponent) getOscarApplication().component;
        appController = component.appControllerProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        mediaHelper = component.mediaHelper();
        callManager = component.callManagerProvider.get();
        deviceManager = component.deviceManager();
        syncManager = component.syncManagerProvider.get();
        eventManager = component.eventManagerProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The steps below need MainActivity's bars and fragment managers; with any other host the
        // fragment skips these UI changes.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.updateBottomNavVisibility(true);

            // Close all dialogs
            for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }

            // Close all dialogs of the parent fragment manager
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                }
            }

            // Read before setBarVisible(false) so the earlier state is not lost; a missing
            // seniorBar counts as not visible.
            wasMainViewVisible = mainActivity.seniorBar != null && mainActivity.seniorBar.getVisibility() == View.VISIBLE;
            mainActivity.setBarVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_deactivated, container, false);
        loadProfileImage();
        // The button's action lives in ClickHandler, which receives this fragment.
        binding.actionButton.setOnClickListener(new ClickHandler(AccountDeactivatedFragment.this));



        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the bottom-nav flag goes back to false and the bar returns to the state
        // saved in wasMainViewVisible.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).updateBottomNavVisibility(false);
            ((MainActivity)getActivity()).setBarVisible(wasMainViewVisible);
        }
    }
}
