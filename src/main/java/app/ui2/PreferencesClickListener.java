/*
 * Click handler for the preferences screen whose action code picks one of three buttons. Code 0
 * opens account settings for the view model's user with a back button, code 1 navigates back, and
 * any other code opens admin mode. Admin mode needs both an attached activity and a network
 * connection; offline, a network error is shown and no navigation happens.
 */
package app.ui2;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import analytics.events.FirebaseEvents;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.silvertech.R;

import java.util.HashMap;
import java.util.Objects;

public final class PreferencesClickListener
        implements View.OnClickListener {
    public final int action;
    public final PreferencesFragment preferencesFragment;

    public PreferencesClickListener(PreferencesFragment fragment,
            int action) {
        this.action = action;
        this.preferencesFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PreferencesFragment fragment = this.preferencesFragment;
                Objects.requireNonNull(fragment);
                SeniorNavDirections.ActionNavAccountSettings availabilitySettings =
                        new SeniorNavDirections.ActionNavAccountSettings();
                String userId = fragment.viewModel2.userId;
                // Arguments are written straight into the directions' map: the user id goes under
                // user_id, and show_back is set to true.
                HashMap hashMap =
                        availabilitySettings.arguments;
                hashMap.put("user_id", userId);
                HashMap hashMap2 =
                        availabilitySettings.arguments;
                hashMap2.put("show_back", true);
                DeepLinkRouter.navigateSafely(fragment.getNavController(), availabilitySettings);
                return;
            }
            case 1: {
                // Navigating back is delegated to the fragment, which receives the clicked view.
                this.preferencesFragment.navigateBackFromView(view);
                return;
            }
            default:
        }
        PreferencesFragment fragment = this.preferencesFragment;
        BaseActivity baseActivity =
                (BaseActivity) fragment.getActivity();
        // A detached fragment returns no activity, and then the click is ignored.
        if (baseActivity != null) {
            boolean online = NumberUtils.isOnline(
                    baseActivity);
            if (!online) {
                NumberUtils.showNetworkError(baseActivity);
                return;
            }
            // The analytics event is logged only after the online check passes.
            FirebaseEvents.logSelectContent("openAdminMode", "ACTION");
            ActionOnlyNavDirections navigationAction =
                    new ActionOnlyNavDirections(
                            R.id.action_nav_settings_fragment_to_nav_admin_mode_fragment);
            DeepLinkRouter.navigateSafely(fragment.getNavController(), navigationAction);

        }
    }
}
