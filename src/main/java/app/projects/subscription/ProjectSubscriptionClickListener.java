package app.projects.subscription;

import android.view.View;

import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionFragment;

import app.support.DeepLinkRouter;

public final class ProjectSubscriptionClickListener implements View.OnClickListener {
    public final ProjectSubscriptionFragment fragment;
    public final int id;

    @Override
    public final void onClick(View v) {
        ProjectSubscriptionFragment fragment;
        // Id 0 navigates back from the clicked view. Any other id opens add-member for this
        // fragment's subscription ID.
        switch(this.id) {
            case 0:
                 (this.fragment).navigateBackFromView(v);
                break;
            default:
                fragment = this.fragment;
                String subscriptionId = fragment.subscriptionId;
                ProjectSubscriptionToAddMemberArgs nav = new ProjectSubscriptionToAddMemberArgs(subscriptionId, null);
                DeepLinkRouter.navigateSafely(fragment.getNavController(), nav);
        }
    }

    public ProjectSubscriptionClickListener(ProjectSubscriptionFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
