/*
 * Handles confirmation of a subscription-cancel dialog. It shows a non-cancelable please-wait
 * dialog, calls the payment-cancel endpoint with the session token, and subscribes
 * PaymentChooseHandler in mode 7 for success and mode 8 for errors.
 */
package app.ui2;

import android.content.DialogInterface;

import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import app.ui4.LoadingDialog;

public class PaymentCancelDialogListener implements DialogInterface.OnClickListener {
    public final PaymentChooseFragment fragment;

    public PaymentCancelDialogListener(PaymentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Replaces any earlier loading dialog stored on the fragment; the result handlers dismiss
        // this one.
        fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
        // Non-cancelable, so the user cannot close it before the request finishes.
        fragment.loadingDialog.setCancelable(false);
        PaymentChooseFragment f = fragment;
        f.loadingDialog.setMessage(f.getString(R.string.please_wait));
        fragment.loadingDialog.show();
        PaymentChooseFragment paymentChooseFragment = fragment;
        ApiRepository apiRepository = paymentChooseFragment.paymentPresenter;
        io.reactivex.Observable subscriptionObservable = apiRepository.applySchedulers(
                apiRepository.apiService.paymentCancel(apiRepository.session.getToken()));
        // Mode 8 falls into PaymentChooseHandler's default error branch; the disposable is stored
        // so the fragment can dispose the request.
        paymentChooseFragment.loadDisposable = subscriptionObservable
                .subscribe(
                        new PaymentChooseHandler(paymentChooseFragment, 7),
                        new PaymentChooseHandler(paymentChooseFragment, 8));
    }
}
