/*
 * Persists group chats through the BaseDao contract. Saving a group writes the group row and a
 * matching conversation, then adds placeholder users for participants not yet stored. It then
 * links each participant to the group and stores the participants. Removal deletes the group and
 * its conversation by the same ID string.
 */
package app.data;

import app.dao.GroupChatDao;
import app.launcher.AppPreferences;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;

public class GroupChatSaver extends BaseDao {
    public GroupChatDao groupChatDao;
    public ConversationPresenter conversationDao;
    public UserRepository userDao;
    /**
     * Despite its name this is an AppPreferences, passed whole to
     * LocalConversation.createFromGroup.
     */
    public AppPreferences currentUserId;

    public GroupChatSaver(GroupChatDao groupChatDao, ConversationPresenter conversationDao, UserRepository userDao, AppPreferences currentUserId) {
        this.groupChatDao = groupChatDao;
        this.conversationDao = conversationDao;
        this.userDao = userDao;
        this.currentUserId = currentUserId;
    }

    @Override
    public void deleteAll() {
        groupChatDao.deleteAll();
    }

    @Override
    public void save(Object groupChat) {
        // The argument must be a GroupChat, otherwise the cast throws ClassCastException.
        saveGroupChat((GroupChat) groupChat);
    }

    @Override
    public void remove(Object groupChatID) {
        groupChatDao.deleteById((String) groupChatID);
        // The conversation is deleted under the group's ID, matching the conversation created in
        // saveGroupChat.
        conversationDao.repository.deleteConversation((String) groupChatID);
    }

    public void saveGroupChat(GroupChat groupChat) {
        groupChatDao.insert(groupChat);
        LocalConversation conversation = LocalConversation.createFromGroup(groupChat, currentUserId);
        conversationDao.repository.insertConversation(conversation);

        for (GroupParticipant participant : groupChat.getParticipants()) {
            // Only unknown users get a placeholder built from the participant's name and avatar,
            // so existing user records are not overwritten.
            if (userDao.getUser(participant.getUser()) == null) {
                FullUser chatUser = new FullUser();
                chatUser.setUserID(participant.getUser());
                chatUser.setFirst(participant.getFirstName());
                chatUser.setLast(participant.getLastName());
                chatUser.setAvatarUrl(participant.getAvatar());
                userDao.upsertUser(chatUser, null, false);
            }
        }

        // Group IDs are stamped before insertParticipants so every stored participant row refers
        // to this group.
        for (GroupParticipant participant : groupChat.getParticipants()) {
            participant.setGroupID(groupChat.getId());
        }

        groupChatDao.insertParticipants(groupChat.getParticipants());
    }
}
