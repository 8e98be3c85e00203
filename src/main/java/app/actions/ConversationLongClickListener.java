/*
 * Handles long clicks in two places, chosen by the constructor: a conversation row (kind 0) and a
 * DialupFragment view (kind 1), where the number field is emptied. Only the row case with a bound
 * position returns true and consumes the long press. Every other path returns false.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.DialupFragment;
import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.Objects;

public final class ConversationLongClickListener implements View.OnLongClickListener{

    public final int kind;
    public final Object target;

    public ConversationLongClickListener(ConversationListAdapter.ConversationViewHolder holder) {
        this.kind = 0;
        this.target = holder;
    }

    public ConversationLongClickListener(DialupFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                ConversationListAdapter.ConversationViewHolder holder=(ConversationListAdapter.ConversationViewHolder)target;
                int position = holder.getAdapterPosition();
                // If the holder is unbound the long press is not consumed.
                if (position != RecyclerView.NO_POSITION) {
                    LocalConversation item = holder.adapter
                            .conversations.get(position);
                    Objects.requireNonNull(holder.adapter.listener);
                    return true;
                }
                break;
            default:
                DialupFragment fragment=(DialupFragment)target;
                fragment.numberField.setText("");
                break;
        }
        return false;
    }

}
