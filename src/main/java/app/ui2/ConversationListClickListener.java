/*
 * Handles clicks on the conversation list screen, with the branch chosen by a mode fixed at
 * construction. Mode 0 resets the activity-scoped group chat model before it navigates to contact
 * selection, so that screen starts from empty state. Every other mode navigates up through the
 * controller found from the clicked view.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.silvertech.R;

import app.groupchat.GroupChatViewModel;
import app.support.DeepLinkRouter;

/**
 * Unified click listener for {@link ConversationListFragment}.
 *
 * Mode  | Handler logic
 * ------|-----------------------------------------------------
 * 0     | Resets the group chat model and opens contact selection
 * other | Navigates up
 */
public final class ConversationListClickListener implements View.OnClickListener {

    public final int mode;
    public final ConversationListFragment fragment;

    public ConversationListClickListener(ConversationListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ConversationListFragment conversationListFragment = fragment;
                FragmentActivity activity = conversationListFragment.getActivity();
                // The provider is scoped to the activity, so reset() clears the same
                // GroupChatViewModel instance that other fragments of that activity obtain.
                androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(activity);
                viewModelProvider.get(GroupChatViewModel.class).reset();
                ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_nav_conversation_list_to_nav_select_contact);
                // Uses the fragment's own NavController through DeepLinkRouter rather than calling
                // navigate directly.
                DeepLinkRouter.navigateSafely(conversationListFragment.getNavController(), navigationAction);
                break;
            }
            default:
                ConversationListFragment fragmentB = fragment;
                // Navigates up through the controller that owns the clicked view.
                androidx.navigation.Navigation.findNavController(view).navigateUp();
                return;
        }
    }

}
