/*
 * Handles clicks on a conversation row, reading the row's adapter position at click time rather
 * than capturing it at bind. ConversationListAdapter attaches kind 0 to the avatar and kind 1 to
 * the whole row. A row click redraws the list and, when the conversation has a type, broadcasts
 * "update_badge_filter" through the hosting fragment's bus. Group conversations then navigate to
 * the group chat.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.db.model.LocalConversation;

import app.support.DeepLinkRouter;
import app.ui2.ConversationListToGroupChatAction;

import java.util.Objects;

public final class ConversationClickListener implements View.OnClickListener{

    public final int kind;
    public final ConversationListAdapter.ConversationViewHolder holder;


    public ConversationClickListener(ConversationListAdapter.ConversationViewHolder holder, int kind) {
        this.kind = kind;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        int position;
        switch (this.kind) {
            case 0:
                position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an item, for example while it
                // is being removed, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    LocalConversation conversation = holder.adapter.conversations
                            .get(position);
                    Objects.requireNonNull(holder.adapter.listener);
                }
                break;
            default:
                position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    LocalConversation conversation = holder.adapter.conversations
                            .get(position);
                    holder.adapter.notifyDataSetChanged();
                    // The host must be a ConversationListFragment; any other host fails this cast.
                    ConversationListFragment fragment = (ConversationListFragment) holder.adapter.listener;
                    // Conversations without a type neither broadcast nor navigate.
                    if (conversation.getType() != null) {
                        fragment.rxBus.sendBroadcast(fragment.getActivity(), "update_badge_filter");
                        String type = conversation.getType();
                        // group conversations open the group chat
                        if (type.equals("oscar_group")) {
                            String groupId = conversation.getGroupId();
                            ConversationListToGroupChatAction action =
                                    new ConversationListToGroupChatAction(groupId, null);
                            DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
                        }
                    }
                }
                break;
        }

    }

}
