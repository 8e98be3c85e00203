/*
 * Stores and reads chat items, their per-message statuses, image records and disc paths, exposing
 * both one-shot lists and LiveData observers keyed by sender, receiver or message id. Only
 * saveConversation has a body. Every other method is abstract and left to a subclass to implement,
 * and saveConversation delegates to two of those abstract inserts.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.List;

public abstract class ConversationDao {

    /**
     * Writes the ChatItem before its statuses, so insertStatuses runs only after insertChatItem
     * has returned without throwing.
     */
    public void saveConversation(ConversationItem conversation) {
        insertChatItem(conversation.getChatItem());
        insertStatuses(conversation.getStatuses());
    }

    public abstract List<ConversationItem> getConversation(String senderId);

    public abstract LiveData<List<ConversationItem>> observeConversations(String senderId);

    public abstract List<ChatItem> getChatItems();

    public abstract ChatItem getChatItem(String id);

    public abstract void insertChatItem(ChatItem chatItem);

    public abstract void insertChatItems(List<ChatItem> chatItem);

    /**
     * Returns a paging factory rather than a list, so rows are loaded page by page as a paged list
     * asks for them.
     */
    public abstract DataSource.Factory<Integer, ConversationItem> getConversationsPaged(String senderId);

    public abstract void insertStatuses(List<ChatItemStatus> statusItem);

    public abstract int getChatItemCount();

    public abstract LiveData<Image> observeImage(String messageId);

    public abstract void deleteAll();

    public abstract void deleteById(String id);

    public abstract LiveData<List<SeenMessageData>> observeSeenStatuses(String senderId, String receiverId);

    public abstract void updateStatuses(List<ChatItemStatus> statuses);

    public abstract List<DeviceImage> getDeviceImages(String imageUrl);

    public abstract void updateImageStatus(String status, String message, String id, String createdAt, boolean failed);

    public abstract LiveData<ConversationItem> observeConversation(String id);

    public abstract LiveData<List<SeenMessageData>> observeSeenMessages(String senderId, String receiverId);

    public abstract void insertImageDiscPath(ChatImageDiscPath chatImageDiscPath);
}
