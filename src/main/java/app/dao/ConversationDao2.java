package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.List;

public interface ConversationDao2 {
    void b(LocalConversation conversation);

    void c(String id);

    void a();

    /**
     * Only this read is observed; the others return a single result.
     */
    LiveData<List<LocalConversation>> d();

    LocalConversation e(String conversationID);
}
