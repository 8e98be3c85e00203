/*
 * Click handler shared by the incoming-call screen's buttons. It reads the fragment's view model
 * and acts on its active call: buttonType 0 answers it, and anything else hangs it up. Results
 * return to the view model through the connect or decline listener passed to the call.
 */
package app.call.incoming;

import android.view.View;

import com.obrenor.client.NexmoCall;
import com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment;

import app.viewmodel.CallConnectListener;
import app.viewmodel.CallDeclineListener;
import app.viewmodel.CallViewModel;

public final class CallButtonListener implements View.OnClickListener {

    /** 0 answers the call, any other value hangs it up. */
    public final int buttonType;

    public final IncomingCallFragment fragment;

    public CallButtonListener(IncomingCallFragment incomingCallFragment, int buttonType) {
        this.buttonType = buttonType;
        fragment = incomingCallFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonType) {
            case 0:
                IncomingCallFragment incomingCallFragment = fragment;

                // Disabled before answering, even when no call is active, so further taps on
                // accept do not start another answer.
                incomingCallFragment.acceptButton.setEnabled(false);
                CallViewModel callViewModel = incomingCallFragment.callViewModel;
                NexmoCall call = callViewModel.activeCall;
                if (call != null) {
                    call.answer(new CallConnectListener(callViewModel));
                }
                break;


            default:
                callViewModel = fragment.callViewModel;
                call = callViewModel.activeCall;
                if (call != null) {
                    call.hangup(new CallDeclineListener(callViewModel));
                }
        }
    }
}
