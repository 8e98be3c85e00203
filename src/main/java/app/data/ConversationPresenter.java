/*
 * Stores LocalConversation rows through ConversationDao2. It counts unread chat items by reading
 * chatSync's ConversationDao and queues outgoing GroupChatMessages on executor.diskExecutor.
 */
package app.data;

import app.dao.ConversationDao2;
import app.callbacks2.BoundTask;
import app.launcher.AppPreferences;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.List;

public class ConversationPresenter extends BaseDao {

    public ConversationDao2 repository;
    public ChatMessageSync chatSync;
    public AppPreferences contacts;

    public ConversationPresenter(ConversationDao2 repository, ChatMessageSync chatSync, UserRepository userRepository, AppPreferences contacts) {
        this.repository = repository;
        this.chatSync = chatSync;
        this.contacts = contacts;
    }

    @Override
    public void deleteAll() {
        repository.deleteAll();
    }

    @Override
    public void remove(Object conversationId) {
        String id = (String) conversationId;
        repository.deleteConversation(id);
    }

    @Override
    public void save(Object conversation) {
        LocalConversation item = (LocalConversation) conversation;
        repository.insertConversation(item);
    }

    /**
     * An item counts as unread when none of its status rows belongs to the current user, and null
     * or empty statuses count as unread too. Take three items: one with a row for the current
     * user, one with rows only for others, and one with none; they give 2. A null list gives 0.
     */
    public final int countUnreadItems(String conversationId) {
        int items = 0;

        List<ConversationItem> loadedChatItems = chatSync.repository.getConversation(conversationId);
        if (loadedChatItems != null) {

            for (ConversationItem item : loadedChatItems) {
                if (item.getStatuses() != null && !item.getStatuses().isEmpty()) {
                    boolean colorful = false;
                    for (ChatItemStatus status : item.getStatuses()) {
                        // The first status for the current user settles the item, so the loop
                        // stops there.
                        if (contacts.isCurrentUser(status.getUserID())) {
                            colorful = true;
                            break;
                        }

                    }
                    if (!colorful) {
                        items++;
                    }
                } else {

                    items++;
                }

            }
        }
        return items;
    }

    public void sendMessage(final GroupChatMessage item, Runnable callback) {
        // A null item does nothing, and the callback is not run.
        if (item != null) {
            executor.diskExecutor.execute(new BoundTask(this, item, callback));
        }
    }


}
