/*
 * Routes call events to a BaseCallFragment through one class, where kind picks the branch and the
 * fragment's call view model and repository hold all shared state. The ValueCallback path handles
 * status text, call state, remote hangups, errors, participant updates, ping failures and
 * disconnection of the others. The BooleanCallback path handles permission results. Each kind
 * expects one value type and casts it unchecked, so a kind wired to the wrong source throws
 * ClassCastException. Kind 14 has no case of its own and falls to the default branch, as does any
 * unlisted kind.
 */
package app.calls2;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.call.VideoCallViewModel;
import app.support.BooleanCallback;
import app.support.ValueCallback;

public final class CallFragmentCallback implements BooleanCallback, ValueCallback {

    public final int kind;
    public final BaseCallFragment fragment;

    public CallFragmentCallback(BaseCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 1:
                fragment.callStatusText.setText((String) value);
                break;

            case 2:
                fragment.observeCallState((CallResponse) value);
                break;

            case 3:
                fragment.onRemoteHangup((Boolean) value);
                break;

            case 4:
                fragment.updateCallControlsVisibility();
                break;

            case 5:
                fragment.callStatusText.setVisibility(View.VISIBLE);
                break;
            case 6:
                fragment.manageRingtone((Boolean) value);
                break;
            // A true result from handleError ends the call with TRUE; the progress dialog is
            // dismissed whether or not it does.
            case 7:
                if (fragment.callRepository.handleError((BaseActivity) fragment.getActivity(),
                        (Throwable) value, true)) {
                    fragment.onCallEnded(Boolean.TRUE);
                }
                fragment.dismissProgressDialog();
                break;
            // Same flow as kind 7, but with a numeric error code and no Throwable.
            case 8: {
                // Unboxing throws NullPointerException if the value is null.
                int errorCode = (Integer) value;
                if (fragment.callRepository.handleError((BaseActivity) fragment.getActivity(),
                        errorCode, null, true)) {
                    fragment.onCallEnded(Boolean.TRUE);
                }
                fragment.dismissProgressDialog();
                break;
            }
            case 9:
                fragment.onCallEnded((Boolean) value);
                break;
            case 10:
                fragment.onParticipantUpdate((CallParticipantHolder) value);
                break;
            case 11:
                fragment.updateParticipantLayout((CallParticipantHolder) value);
                break;
            case 12:
                fragment.updateParticipantLayout((CallParticipantHolder) value);
                break;
            case 13:
                fragment.syncMuteAndCameraState();
                break;
            case 15:
                fragment.onParticipantConnected((CallParticipantHolder) value);
                break;
            case 16:
                fragment.onParticipantDisconnected((CallParticipantHolder) value);
                break;
            case 17:
                fragment.updateReconnectingState((CallParticipantHolder) value, true);
                break;
            case 18:
                fragment.updateReconnectingState((CallParticipantHolder) value, false);
                break;
            case 19:
                fragment.onParticipantVideoTypeChanged((CallParticipantHolder) value);
                break;
            case 20:
                fragment.onParticipantCameraChanged((CallParticipantHolder) value);
                break;
            // Before the call is connected, the participant's video view is only made visible.
            // Once connected, a participant with video views gets a DragTouchListener bound to the
            // activity window.
            case 21: {
                CallParticipantHolder participant = (CallParticipantHolder) value;
                fragment.updateParticipantLayout(participant);
                if (!fragment.callViewModel.isConnected()) {
                    fragment.setViewVisible(participant.getVideoView(), true);
                } else if (participant.hasVideoViews()) {
                    participant.getVideoView().setOnTouchListener(new DragTouchListener(fragment, fragment.getActivity().getWindow()));
                }
                break;
            }
            // A ping failure hangs up only when no subscribers are active. autoRetry is cleared
            // before hangUp runs, so the view model sees it off during the hangup.
            case 22: {
                Boolean pingFailed = (Boolean) value;
                // Both null and false are ignored, which also avoids an unboxing
                // NullPointerException.
                if (pingFailed != null && pingFailed) {
                    VideoCallViewModel viewModel = fragment.callViewModel;
                    if (!viewModel.callSession.hasActiveSubscribers()) {
                        viewModel.autoRetry = false;
                        viewModel.hangUp("call_ping_failed");
                    }
                }
                break;
            }
            // Covers kind 14 and any other unlisted kind: TRUE ends the call with the
            // all-participants-disconnected reason, while null or false does nothing.
            default: {
                Boolean allDisconnected = (Boolean) value;
                if (allDisconnected != null && allDisconnected) {
                    fragment.callViewModel.hangUp("by_all_other_participants_disconnected");
                }
                break;
            }
        }
    }

    /**
     * Kind 0 dials or hangs up depending on the permission result. Other kinds send one ping after
     * a grant, and clearing pingEnabled keeps later grants from pinging again.
     */
    @Override
    public void onResult(boolean result) {
        switch (kind) {
            case 0:
                if (result) {
                    fragment.callViewModel.dial();
                } else {
                    fragment.callViewModel.hangUp("permissions_not_granted");
                }
                break;
            default:
                if (result) {
                    VideoCallViewModel viewModel = fragment.callViewModel;
                    if (viewModel.pingEnabled) {
                        viewModel.pingCall();
                        viewModel.pingEnabled = false;
                    }
                } else {
                    fragment.callViewModel.hangUp("permissions_not_granted");
                }
                break;
        }

    }
}
