package app.projects.subscription;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.subscription.PaymentSuccessfulFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.support.DeepLinkRouter;
import app.ui.CallRouter;

/**
 * Id 0 closes the screen. Any other id continues after payment.
 */
public final class PaymentSuccessClickListener implements View.OnClickListener {
    public final PaymentSuccessfulFragment fragment;
    public final int id;

    @Override
    public final void onClick(View v) {
        PaymentSuccessfulFragment fragment;
        switch(this.id) {
            case 0:
                fragment = this.fragment;
                if (fragment.getActivity() instanceof CallActivity) {
                    fragment.getActivity().finish();
                } else {
                    fragment.navigateBack();
                }
                break;
            default:
                fragment = this.fragment;
                FullUser user = fragment.currentUser;
                // An individual subscription only leaves the screen. Any other type, or a null
                // user, goes on to add members with the payment's subscription ID.
                if (user != null && "individual".equals(user.getSubscriptionType())) {
                    if (fragment.getActivity() instanceof BaseActivity) {
                        fragment.navigateBack();
                    } else if (fragment.getActivity() instanceof CallActivity) {
                        fragment.getActivity().finish();
                    }
                } else if (fragment.getActivity() instanceof BaseActivity) {
                    // (paymentViewModel.getSubscriptionId(): the payment's subscription id is saved on
                    // the current user, which this screen loads as currentUser.)
                    // Under BaseActivity, this screen is popped before add-member is opened. A
                    // CallActivity host opens add-member without popping.
                    fragment.navigateBack();
                    String subscriptionId = fragment.currentUser.getSubscriptionID();
                    SeniorNavDirections.ActionNavAddMemberFragment action = new SeniorNavDirections.ActionNavAddMemberFragment(subscriptionId);
                    DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
                } else if (fragment.getActivity() instanceof CallActivity) {
                    String subscriptionId = fragment.currentUser.getSubscriptionID();
                    CallRouter.AddMemberAction action = new CallRouter.AddMemberAction(subscriptionId);
                    DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
                }
        }

    }

    public PaymentSuccessClickListener(PaymentSuccessfulFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
