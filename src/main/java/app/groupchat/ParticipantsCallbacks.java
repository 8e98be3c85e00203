/*
 * Callback object for ParticipantsFragment that serves three interfaces. onResult takes a loaded
 * GroupChat, stores it in the view model and starts the participant lookup. invoke takes a tapped
 * FullUser, turns it into a ContactItem and navigates to contact detail through
 * ParticipantToContactDetailAction.
 */
package app.groupchat;

import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.FullUser;

import app.actions.ParticipantsAdapter;
import app.executor.ExecutorHolder;
import app.support.DeepLinkRouter;
import app.support.ValueCallback;

import java.util.Objects;

public final class ParticipantsCallbacks implements ExecutorHolder.ResultCallback, ParticipantsAdapter.ParticipantClickListener, ValueCallback {
    public final ParticipantsFragment fragment;

    /**
     * The int argument is not stored, so every instance behaves alike.
     */
    public ParticipantsCallbacks(ParticipantsFragment participantsFragment, int i) {
        this.fragment = participantsFragment;
    }

    @Override
    public void onResult(Object obj) {
        ParticipantsFragment participantsFragment = this.fragment;
        GroupChat groupChat = (GroupChat) obj;
        // The chat must be stored first, because syncParticipants reads the view model's groupChat
        // field. A null chat makes the sync do nothing.
        participantsFragment.viewModel.setGroupChat(groupChat);
        participantsFragment.viewModel.syncParticipants();
    }

    @Override
    public final void invoke(Object obj) {
        ParticipantsFragment participantsFragment = this.fragment;
        FullUser fullUser = (FullUser) obj;
        Objects.requireNonNull(participantsFragment);
        // Skips navigation for a null user or when the fragment has no activity.
        if (fullUser != null && participantsFragment.getActivity() != null) {
            ContactItem oscarContact = ContactItem.createOscarContact(fullUser);
            ParticipantToContactDetailAction actionParticipantFragmentToNavContactDetailFragment = new ParticipantToContactDetailAction(oscarContact, null);
            DeepLinkRouter.navigateSafely(participantsFragment.getNavController(), actionParticipantFragmentToNavContactDetailFragment);
        }
    }
}
