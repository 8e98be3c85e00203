/*
 * Packs several unrelated Callable jobs into one class. Each constructor fixes kind by its
 * argument type, and call switches on kind to run the matching job against target. Kind 0 saves
 * the view model's group chat, queues a matching local conversation on the disk executor and
 * returns the chat id. Kinds 1 to 4 return what a store, repository or DAO getter gives, and kinds
 * 5 to 7 return what a static helper of the target's class gives.
 */
package app.groupchat;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.util.DateUtils;

import app.dao.UserDao;
import app.data.BaseDao;
import app.data.ChatSyncFactory;
import app.data.ChatSyncWiring;
import app.data.DaoTask;
import app.data.TaxiStationPresenter;
import app.executor.ExecutorHolder;

import java.util.concurrent.Callable;

import org.amazon.chime.webrtc.TextureBufferImpl;
import org.otwebrtc.audio.WebRtcAudioRecord;

public final class GroupChatTask implements Callable {
    /**
     * kind and target are always set together by one constructor, so the cast in each case matches
     * the object stored.
     */
    public final int kind;
    public final Object target;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                GroupChatViewModel groupChatViewModel = (GroupChatViewModel) this.target;
                // The group chat is saved on the calling thread before the conversation is built.
                // The conversation write is only queued on the disk executor and may finish after
                // call returns.
                groupChatViewModel.groupRepository.saveGroupChat(groupChatViewModel.groupChat);
                GroupChat groupChat = groupChatViewModel.groupChat;
                LocalConversation createFromGroup = LocalConversation.createFromGroup(groupChat, groupChatViewModel.session);
                // The conversation's updated time is the chat's creation time formatted as ISO
                // 8601 UTC, and its unread count starts at zero.
                createFromGroup.setUpdatedAt(DateUtils.formatIso8601Utc(groupChat.getCreatedAt()));
                createFromGroup.setUnreadCount(0);
                BaseDao conversationDao = groupChatViewModel.chatRepository;
                ExecutorHolder executor = conversationDao.executor;
                DaoTask task = new DaoTask(conversationDao, createFromGroup, 0);
                executor.diskExecutor.execute(task);
                // The caller receives chatId, not the saved group chat.
                return groupChatViewModel.chatId;
            }
            case 1:
                return ((ChatSyncFactory) this.target).sessionStore.getAllUsers();
            case 2:
                return ((ChatSyncWiring) this.target).chatSync.repository.getChatItems();
            case 3:
                return ((TaxiStationPresenter) this.target).repository.getAll();
            case 4:
                return ((UserDao) this.target).getAll();
            case 5:
                // Kinds 5, 6 and 7 pass the target to a static helper of its own class and return
                // that result unchanged.
                return TextureBufferImpl.b((TextureBufferImpl) this.target);
            case 6:
                return org.otwebrtc.TextureBufferImpl.b((org.otwebrtc.TextureBufferImpl) this.target);
            // Only kind 7 reaches default, because the constructors set nothing above 7.
            default:
                return WebRtcAudioRecord.a((WebRtcAudioRecord) this.target);
        }
    }

    /**
     * The constructors map argument types to kinds: 0 for GroupChatViewModel, 1 for
     * ChatSyncFactory, 2 for ChatSyncWiring, 3 for TaxiStationPresenter, 4 for UserDao, 5 and 6
     * for the two texture buffer classes, and 7 for WebRtcAudioRecord.
     */
    public GroupChatTask(ChatSyncFactory target) {
        this.kind = 1;
        this.target = target;
    }

    public GroupChatTask(TaxiStationPresenter target) {
        this.kind = 3;
        this.target = target;
    }

    public GroupChatTask(ChatSyncWiring target) {
        this.kind = 2;
        this.target = target;
    }

    public GroupChatTask(TextureBufferImpl target) {
        this.kind = 5;
        this.target = target;
    }

    public GroupChatTask(org.otwebrtc.TextureBufferImpl target) {
        this.kind = 6;
        this.target = target;
    }

    public GroupChatTask(WebRtcAudioRecord target) {
        this.kind = 7;
        this.target = target;
    }

    public GroupChatTask(GroupChatViewModel target) {
        this.kind = 0;
        this.target = target;
    }

    public GroupChatTask(UserDao target) {
        this.kind = 4;
        this.target = target;
    }
}
