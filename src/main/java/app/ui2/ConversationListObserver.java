/*
 * Observes the conversation list and the contact statuses for a conversation screen. A mode-0
 * instance receives LocalConversation lists. It rebuilds the fragment's selectedIds from the
 * one-to-one conversations, subscribes a fresh mode-1 observer to the user DAO for those ids,
 * replaces the adapter contents and switches between the list and the empty view. Mode-1 instances
 * receive FullUser lists and copy changed statuses into the matching adapter rows. Only the mode-0
 * instance uses statusLiveData and statusObserver.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.remote.FullUser;

import app.actions.ConversationListAdapter;
import app.support.CollectionUtils;
import app.ui.MultiCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Unified observer for {@link ConversationListFragment}.
 *
 * Mode  | Value               | Handler logic
 * ------|---------------------|--------------------------------------------------------------------------
 * 0     | conversations       | Populate adapter, toggle empty view, trigger user-status sync
 * other | users               | Update conversation items when contact statuses change
 */
public final class ConversationListObserver implements androidx.lifecycle.Observer {

    public final int mode;
    public final ConversationListFragment fragment;

    /**
     * Set only on the mode-0 instance; holds the current status subscription so the next
     * conversation emission can detach it.
     */
    private LiveData<List<FullUser>> statusLiveData;
    private ConversationListObserver statusObserver;

    public ConversationListObserver(ConversationListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                ConversationListFragment conversationListFragment = fragment;
                List conversations = (List) o;
                // selectedIds is shared fragment state, rebuilt from scratch on each emission so
                // ids of removed conversations drop out.
                conversationListFragment.selectedIds.clear();
                Iterator<LocalConversation> it = conversations.iterator();
                while (it.hasNext()) {
                    LocalConversation convo = it.next();
                    if (convo.isOneToOne()) {
                        conversationListFragment.selectedIds.add(convo.getUserId());
                    }
                }
                // Each emission registers a mode-1 observer for the selected IDs, tied to the
                // fragment's lifecycle; the previous one is removed.
                if (statusLiveData != null) {
                    statusLiveData.removeObserver(statusObserver);
                }
                statusObserver = new ConversationListObserver(conversationListFragment, 1);
                // Must run after the loop above, because the query is built from the freshly
                // collected ids.
                statusLiveData = conversationListFragment.conversationRepository.userDao
                        .observeByIds(conversationListFragment.selectedIds);
                statusLiveData.observe(conversationListFragment, statusObserver);
                ConversationListAdapter conversationListAdapter = conversationListFragment.conversationAdapter;
                // Clearing and refilling keeps the adapter's own list object; notifyDataSetChanged
                // then redraws every row.
                conversationListAdapter.conversations.clear();
                conversationListAdapter.conversations.addAll(conversations);
                conversationListAdapter.notifyDataSetChanged();
                // An empty list hides the RecyclerView-style list and shows the no-conversation
                // view; any conversation reverses that.
                if (!conversations.isEmpty()) {
                    conversationListFragment.conversationList.setVisibility(View.VISIBLE);
                    conversationListFragment.noConversationView.setVisibility(View.GONE);
                } else {
                    conversationListFragment.conversationList.setVisibility(View.GONE);
                    conversationListFragment.noConversationView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                ConversationListFragment conversationListFragment = fragment;
                List users = (List) o;
                // Uses an index loop because notifyItemChanged needs the row position of each
                // updated conversation.
                for (int i = 0; i < conversationListFragment.conversationAdapter.conversations.size(); i++) {
                    LocalConversation localConversation = conversationListFragment.conversationAdapter.conversations.get(i);
                    if (localConversation.isOneToOne()) {
                        // MultiCallback is the predicate that matches a user to this conversation;
                        // a null result leaves the row unchanged.
                        FullUser user = (FullUser) CollectionUtils.find(users, new MultiCallback(localConversation));
                        // Only rows whose status actually differs are updated and redrawn, so an
                        // emission with unchanged statuses triggers no redraw.
                        if (user != null && localConversation.getUserStatus() != user.getUserStatus()) {
                            localConversation.setUserStatus(user.getUserStatus());
                            conversationListFragment.conversationAdapter.notifyItemChanged(i);
                        }
                    }
                }
                return;
            }
        }
    }

}
