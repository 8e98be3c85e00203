/*
 * Handles clicks on the payment plan screen for a PaymentChooseFragment, with the action chosen by
 * the index given at construction. Index 0 navigates back, 1 to 3 select plans 0 to 2, 4 opens
 * adding a member with the fragment's user id, and 5 asks to cancel a subscription or leave a
 * group. Any other index starts fetching a payment token behind a blocking loading dialog, and the
 * request's results reach the fragment through PaymentChooseHandler instances 3 and 4.
 */
package app.ui2;

import android.view.View;

import app.callbacks.DismissClickListener;
import app.support.DeepLinkRouter;
import app.ui4.LoadingDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.silvertech.R;

public final class PaymentClickListener implements View.OnClickListener {

    public final int index;

    public final PaymentChooseFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.navigateBackFromView(view);
                return;
            case 1:
                PaymentChooseFragment paymentChooseFragment = this.fragment;
                int i = PaymentChooseFragment.DEFAULT_VALUE;
                paymentChooseFragment.selectPlan(0);
                return;
            case 2:
                PaymentChooseFragment paymentChooseFragment2 = this.fragment;
                int i2 = PaymentChooseFragment.DEFAULT_VALUE;
                paymentChooseFragment2.selectPlan(1);
                return;
            case 3:
                PaymentChooseFragment paymentChooseFragment3 = this.fragment;
                int i3 = PaymentChooseFragment.DEFAULT_VALUE;
                paymentChooseFragment3.selectPlan(2);
                return;
            case 4:
                PaymentChooseFragment paymentChooseFragment4 = this.fragment;
                String str = paymentChooseFragment4.userId;
                // navigateSafely takes the fragment's NavController and an add-member action built
                // from the user id.
                DeepLinkRouter.navigateSafely(paymentChooseFragment4.getNavController(), new SeniorNavDirections.ActionNavAddMemberFragment(str));
                return;
            case 5:
                PaymentChooseFragment paymentChooseFragment5 = this.fragment;
                String subscriptionRole = paymentChooseFragment5.currentUser.getSubscriptionRole();
                // A missing role counts as owner; for example "Member" lowercases to "member" and
                // gets the leave-group title and message, while null or "owner" gets the
                // cancel-subscription wording.
                if (subscriptionRole == null) {
                    subscriptionRole = "owner";
                }
                boolean equals = subscriptionRole.toLowerCase().equals("member");
                String localizedString = equals ? paymentChooseFragment5.getLocalizedString(R.string.member_leave_group) : paymentChooseFragment5.getString(R.string.cancel_subscription_dialog);
                // Yes hands off to PaymentCancelDialogListener, and No uses the shared
                // DISMISS_PAYMENT listener.
                new MaterialAlertDialogBuilder(paymentChooseFragment5.getActivity()).setTitle(equals ? R.string.leave_subscription_group : R.string.cancel_subscription).setMessage(localizedString).setPositiveButton(R.string.yes, new PaymentCancelDialogListener(paymentChooseFragment5)).setNegativeButton(R.string.no, DismissClickListener.DISMISS_PAYMENT).show();
                return;
            default:
                PaymentChooseFragment paymentChooseFragment6 = this.fragment;
                // A token is fetched only for a signed-in user while the response or the client
                // token is still missing; with no user, or with both already present, the click
                // does nothing.
                if (paymentChooseFragment6.currentUser != null && (paymentChooseFragment6.response == null || paymentChooseFragment6.clientToken == null)) {
                    paymentChooseFragment6.awaitingPayment = true;
                    LoadingDialog loadingDialog = new LoadingDialog(paymentChooseFragment6.getActivity());
                    paymentChooseFragment6.loadingDialog = loadingDialog;
                    // The dialog cannot be cancelled by the user, so it stays up until code closes
                    // it.
                    loadingDialog.setCancelable(false);
                    paymentChooseFragment6.loadingDialog.setMessage(paymentChooseFragment6.getString(R.string.please_wait));
                    paymentChooseFragment6.loadingDialog.show();
                    // The subscription is kept in subscriptionDisposable; handler 3 receives the
                    // token for the user's email and handler 4 receives the error.
                    paymentChooseFragment6.subscriptionDisposable = paymentChooseFragment6.paymentPresenter.getPaymentToken(paymentChooseFragment6.currentUser.getEmail()).subscribe(new PaymentChooseHandler(paymentChooseFragment6, 3), new PaymentChooseHandler(paymentChooseFragment6, 4));
                    return;
                }
                return;
        }
    }

    public PaymentClickListener(PaymentChooseFragment paymentChooseFragment, int i) {
        this.index = i;
        this.fragment = paymentChooseFragment;
    }
}
