/*
 * Routes a click on a group-call participant view to the fragment, with mode choosing the action:
 * 0 passes the participant to onParticipantVideoReady, and any other value deactivates the
 * participant, redraws the participant views and hides the overlay.
 */
package app.calls2;

import android.view.View;

import com.lanlenex.oscar.apps.calls.GroupCallFragment;

public final class GroupCallClickListener implements View.OnClickListener {

    public final int mode;
    public final GroupCallFragment fragment;
    public final CallParticipantHolder viewModel;

    public GroupCallClickListener(GroupCallFragment fragment, CallParticipantHolder viewModel, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                fragment.onParticipantVideoReady(viewModel);
                break;
            default:
                // layoutMode is changed only while the session has not started. setActive runs
                // before refreshParticipantViews so that the redraw already sees the participant
                // as inactive.
                if (!fragment.callSession.isStarted()) {
                    fragment.callSession.layoutMode = 1;
                }
                viewModel.setActive(false);
                fragment.refreshParticipantViews();
                fragment.participantOverlay.setVisibility(View.GONE);
                break;
        }
    }
}
