/*
 * Declares storage for LocalConversation records: insert, delete one by id or all, observe the
 * list, fetch one.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.List;

public interface ConversationDao2 {
    void insertConversation(LocalConversation conversation);

    void deleteConversation(String id);

    void deleteAll();

    LiveData<List<LocalConversation>> observeConversations();

    LocalConversation getConversation(String conversationID);
}
