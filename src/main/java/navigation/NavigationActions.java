package navigation;

import android.app.Activity;

import app.support.ValueCallback;

/** Actions screens run on their activity (BaseFragment.runWithActivity). */
public final class NavigationActions {
    /** Goes back as the back key does. */
    public static final ValueCallback<Activity> BACK = Activity::onBackPressed;

    private NavigationActions() {
    }
}
