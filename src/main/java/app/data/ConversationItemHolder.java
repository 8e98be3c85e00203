package app.data;

import com.lanlenex.oscar.db.model.ConversationItem;

public class ConversationItemHolder extends j1.a0_2.a_2<ConversationItem> {
    /**
     * The ChatMessageSync argument is not stored or used.
     */
    public ConversationItemHolder(ChatMessageSync chatMessageSync) {
    }
}
