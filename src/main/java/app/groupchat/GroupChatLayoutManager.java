/*
 * Extends LinearLayoutManager for the message list. On every layout pass made while the fragment's
 * loading flag is set, it posts a DispatchRunnable wrapping this manager onto messageList's queue.
 */
package app.groupchat;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DispatchRunnable;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;

public class GroupChatLayoutManager extends LinearLayoutManager {
    public final GroupChatFragment fragment;

    public GroupChatLayoutManager(GroupChatFragment groupChatFragment, Context context) {
        super(context);
        this.fragment = groupChatFragment;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The super layout runs first, and posting defers the runnable until after the current
        // layout pass instead of running it inside it.
        super.onLayoutChildren(recycler, state);
        GroupChatFragment groupChatFragment = this.fragment;
        if (groupChatFragment.loading) {
            groupChatFragment.messageList.post(new DispatchRunnable(this));
        }
    }
}
