/*
 * Keeps group chat messages in the local database and reports read state to the server.
 * ConversationDao holds conversations, chat items and per-user status rows. toChatItem turns a
 * server GroupChatMessage into a ChatItem, saveChatItem stores it, and saveStatuses expands its
 * seen and delivered lists into status rows. Database work for marking messages seen or
 * acknowledged is queued on executor.diskExecutor, and a newly stored picture item goes to
 * executor.defaultExecutor before its callback.
 */
package app.data;

import app.callbacks2.BoundTask;
import app.dao.ConversationDao;
import app.launcher.AppPreferences;
import app.launcher.PreferenceStore;
import app.socket.ApiRepository;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupChatAcknowledgePayload;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatMessageSync extends BaseDao {

    public ConversationDao repository;
    public ApiRepository api;
    public PreferenceStore preferences;
    public AppPreferences sessionStore;

    public ChatMessageSync(ConversationDao repository, ApiRepository api, PreferenceStore preferences, AppPreferences sessionStore) {
        this.repository = repository;
        this.api = api;
        this.preferences = preferences;
        this.sessionStore = sessionStore;
    }

    @Override
    public void deleteAll() {
        repository.deleteAll();
    }

    @Override
    public void remove(Object messageId) {
        // A non-String id throws ClassCastException here; save has the same rule for a
        // ConversationItem.
        String id = (String) messageId;
        repository.deleteById(id);
    }

    @Override
    public void save(Object conversation) {
        ConversationItem item = (ConversationItem) conversation;
        repository.saveConversation(item);
    }

    /**
     * Marks one message seen by the current user, locally and on the server (acknowledgeChats for
     * its group). The lookup runs on diskExecutor so the caller's thread is not blocked.
     */
    public void markMessageSeen(final String messageId) {
        executor.diskExecutor.execute(new BoundTask(executor, new LookupCallable(this, messageId, 0), new CallbackHandler(this, messageId)));
    }

    /**
     * Each key of messageMap goes into the path of one acknowledge request, and its value is that
     * request's list of message ids. The ids in messageIds get status 2 under the current user's
     * id; saveStatuses uses 2 for seen.
     */
    public void acknowledgeChats(final Map<String, List<String>> messageMap, final List<String> messageIds) {
        final String userId = sessionStore.getUserId();

        // Queued before the requests are sent, so the local seen rows are written whatever the
        // server replies.
        executor.diskExecutor.execute(new ChatStatusInserter(this, messageIds, userId, 2));

        //notifying API about message state
        for (String messageId : messageMap.keySet()) {
            GroupChatAcknowledgePayload payload = GroupChatAcknowledgePayload.createPayload(messageMap.get(messageId), true, true);
            // subscribe starts the request; both handlers are empty, so neither a reply nor an
            // error changes anything here.
            api.applySchedulers(api.apiService.acknowledgeChatMessage(api.session.getCookie(), messageId, payload)).subscribe(response -> {
            }, throwable -> {
            });
        }
    }

    public ChatItem getChatItem(String id) {
        return repository.getChatItem(id);
    }

    /**
     * Copies id, text, sender and group; a createdAt that fails ISO-8601 UTC parsing is printed
     * and left unset. Type is text when there are no attachments, and picture with its url when
     * the first attachment is a picture, so [picture, file] gives picture. Any other first
     * attachment leaves type and url unset.
     */
    public static ChatItem toChatItem(GroupChatMessage groupChatMessage) {

        ChatItem chatItem = new ChatItem();
        chatItem.setMessage(groupChatMessage.getMessage());
        chatItem.setId(groupChatMessage.getId());
        chatItem.setSenderID(groupChatMessage.getSender());
        chatItem.setGroupID(groupChatMessage.getGroupId());

        try {
            chatItem.setCreatedAt(DateUtils.parseIso8601Utc(groupChatMessage.getCreatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (groupChatMessage.getAttachments() == null || groupChatMessage.getAttachments().isEmpty()) {
            chatItem.setType("text");
        } else {
            GroupMessageAttachment attachment = groupChatMessage.getAttachments().get(0);
            String attachmentType = attachment.getType();
            if ("picture".equals(attachmentType)) {
                chatItem.setType(attachmentType);
                chatItem.setUrl(attachment.getUrl());
            }
        }

        chatItem.setAttachments(groupChatMessage.getAttachments());
        chatItem.setDelivered(groupChatMessage.getDelivered());
        chatItem.setSeen(groupChatMessage.getSeen());

        return chatItem;
    }

    /**
     * Synchronized so that one call's lookup and insert cannot interleave with another call on
     * this object. A new picture item and the callback go to a BoundTask on defaultExecutor. Every
     * other case runs the callback on the caller's thread before returning.
     */
    public synchronized void saveChatItem(final ChatItem chatItem, Runnable callback) {

        // Must run before the insert: afterwards the row always exists, and every item would look
        // already stored.
        ChatItem chatFromDatabase = repository.getChatItem(chatItem.getId());

        repository.insertChatItem(chatItem);

        saveStatuses(Collections.singletonList(chatItem));

        if (chatFromDatabase == null) {
            if ("picture".equals(chatItem.getType())) {
                executor.defaultExecutor.execute(new BoundTask(this, chatItem, callback));

            } else {
                callback.run();
            }

        } else {
            callback.run();
        }
    }

    /**
     * Builds one row per user and message. Seen entries come first with status 2 and seenAt, then
     * delivered entries with status 1 and deliveredAt, for users not yet listed. Seen [A] and
     * delivered [A, B] give A status 2 and B status 1, and a repeated user keeps only its first
     * entry. Both lists must be non-null.
     */
    public final void saveStatuses(final List<ChatItem> collection) {
        List<ChatItemStatus> statuses = new ArrayList<>();
        for (ChatItem item : collection) {
            List<String> deliveredIDs = new ArrayList<>();

            for (SeenInfo seen : item.getSeen()) {
                if (deliveredIDs.contains(seen.getUser())) {
                    continue;
                }
                ChatItemStatus status = new ChatItemStatus();
                status.setUserID(seen.getUser());
                status.setMessageID(item.getId());
                status.setStatus(2);
                status.setUpdatedAt(seen.getSeenAt());
                statuses.add(status);
                deliveredIDs.add(seen.getUser());
            }

            for (DeliveredInfo info : item.getDelivered()) {
                if (deliveredIDs.contains(info.getUser())) {
                    continue;
                }
                ChatItemStatus status = new ChatItemStatus();
                status.setUserID(info.getUser());
                status.setMessageID(item.getId());
                status.setStatus(1);
                status.setUpdatedAt(info.getDeliveredAt());
                statuses.add(status);
                deliveredIDs.add(info.getUser());
            }
        }
        // Items with no seen or delivered entries lead to no insert at all.
        if (!statuses.isEmpty()) {
            repository.insertStatuses(statuses);
        }
    }
}
