/*
 * Click listener that moves the hosting BaseFragment to another screen, choosing the target from
 * the kind fixed at construction. Kinds 0 and 1 both navigate with a NotificationsDirections built
 * from a null marker. Any other kind goes through DeepLinkRouter.navigateSafely with the
 * fragment's NavController and the global assistant action.
 */
package app.ui;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;

import java.util.Objects;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the assistant route.
     */
    public final int kind;
    public final BaseFragment activity;

    public ActivityClickListener(final BaseFragment activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseFragment activity = this.activity;
                // Throws NullPointerException if the listener was built without a fragment, before
                // any navigation starts.
                Objects.requireNonNull(activity);
                activity.navigate(new NotificationsDirections(null));
                break;
            case 1:
                activity = this.activity;
                Objects.requireNonNull(activity);
                activity.navigate(new NotificationsDirections(null));
                break;
            default:
                activity = this.activity;
                Objects.requireNonNull(activity);
                app.support.DeepLinkRouter.navigateSafely(activity.getNavController(), SeniorNavDirections.actionGlobalAssistant());
        }
    }
}
