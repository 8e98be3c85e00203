package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.List;
import java.util.Set;

/**
 * The observe methods return LiveData; the other reads return a plain value.
 */
public interface GroupChatDao {
  LiveData<GroupChat> observeById(String chatId);

  GroupChat getById(String chatId);

  void insert(GroupChat groupChat);

  void updateNotify(String chatId, boolean notify);

  void deleteById(String chatId);

  void insertParticipants(Set<GroupParticipant> participants);

  LiveData<List<GroupChat>> observeAll();

  GroupChat findGroupChat(String userId);

  /** The group chat whose name equals the given one, ignoring case; null when none. */
  LiveData<GroupChat> findByName(String name);

  void deleteAll();
}
