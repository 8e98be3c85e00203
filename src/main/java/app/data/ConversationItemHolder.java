/*
 * Paging boundary callback for conversation items, built from a chat message sync store.
 */
package app.data;

import androidx.paging.PagedList;

import com.lanlenex.oscar.db.model.ConversationItem;

public class ConversationItemHolder extends PagedList.BoundaryCallback<ConversationItem> {
    public ConversationItemHolder(ChatMessageSync chatMessageSync) {
    }
}
