/*
 * Runs deferred actions for the incoming call screen, chosen by mode: 0 animates the caller image
 * and name in, 1 sends the accept request, and any other mode rejects the call.
 */
package app.calls2;

import com.lanlenex.oscar.apps.calls.IncomingCallFragment;

import app.call.CallMonitor;

public final class IncomingCallRunnable implements Runnable {

    public final int mode;
    public final IncomingCallFragment fragment;

    public IncomingCallRunnable(IncomingCallFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                fragment.userImage.animate().alpha(1f).setDuration(500L).start();
                // The name's 500 ms start delay matches the image fade's duration, so the name
                // slides and fades in over 350 ms after the image is fully shown.
                fragment.userName.animate().translationY(0f).alpha(1f).setDuration(350L).setStartDelay(500L).start();
                break;

            case 1:
                CallMonitor callMonitor = fragment.callController;
                // Success goes to IncomingCallCallback mode 4, and errors go to mode 5, which
                // falls into its handleError branch. The Disposable is kept in
                // pendingSubscription.
                fragment.pendingSubscription = callMonitor.repository.acceptCall(callMonitor.getCallId())
                        .subscribe(new IncomingCallCallback(fragment, 4), new IncomingCallCallback(fragment, 5));
                break;

            default:
                fragment.rejectCall();
                break;
        }
    }
}
