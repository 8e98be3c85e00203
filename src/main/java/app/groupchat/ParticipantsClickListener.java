/*
 * Click handler for the participants screen. Type 0 opens contact selection through
 * DeepLinkRouter.navigateSafely; any other type navigates back.
 */
package app.groupchat;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;

public final class ParticipantsClickListener implements View.OnClickListener {
    public final int type;
    public final ParticipantsFragment fragment;

    public ParticipantsClickListener(ParticipantsFragment participantsFragment, int type) {
        this.type = type;
        this.fragment = participantsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                // ActionOnlyNavDirections carries only the action id, so the selection screen
                // receives no arguments.
                ActionOnlyNavDirections actionNavParticipantFragmentToNavSelectContact = new ActionOnlyNavDirections(R.id.action_nav_participant_fragment_to_nav_select_contact);
                DeepLinkRouter.navigateSafely(baseFragment.getNavController(), actionNavParticipantFragmentToNavSelectContact);
                return;
            default:
                this.fragment.navigateBackFromView(view);
                return;
        }
    }
}
