/*
 * Handles the accept and reject buttons of the incoming call screen: mode 0 accepts the call, and
 * any other mode calls rejectCall.
 */
package app.calls2;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;

import app.callbacks2.CallbackDispatcher;
import app.analytics.AnalyticsTracker;
import app.call.CallMonitor;

public final class IncomingCallClickListener implements View.OnClickListener {
    public final int mode;
    public final IncomingCallFragment fragment;

    public IncomingCallClickListener(IncomingCallFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                // accepted is set first because IncomingCallCallback.handleCallResponse ends the
                // call on an ACCEPTED status only while this flag is false. If the tracker is
                // null, the analytics event is skipped.
                fragment.accepted = true;
                CallMonitor callMonitor = fragment.callController;
                String caller = fragment.callerId;
                AnalyticsTracker analyticsTracker = callMonitor.statsCollector;
                if (analyticsTracker != null) {
                    analyticsTracker.trackEvent("caller_status_accepted", caller);
                }
                // Disabling the button stops a second tap from starting the accept flow again.
                fragment.acceptButton.setEnabled(false);

                BaseActivity activity = (BaseActivity) fragment.getActivity();
                CallbackDispatcher callback = new CallbackDispatcher(fragment, v);

                // The dispatcher is stored on the activity and passed to startForResult with
                // request code 10 and BaseActivity.RESULT_CODE.
                activity.callbackDispatcher = callback;
                activity.startForResult(callback, 10, BaseActivity.RESULT_CODE);
                break;
            default:
                fragment.rejectCall();
                break;
        }
    }
}
