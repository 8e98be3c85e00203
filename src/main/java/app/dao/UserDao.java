/*
 * Declares storage for FullUser records: single writes and deletes, whole-table reads, lookups by
 * one id or a list of ids, LiveData observers for one user, a set of ids, admin stats and a search
 * by first name, last name and phone, plus a full delete.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;
import java.util.Set;

public interface UserDao {

    void insert(FullUser user);

    void update(FullUser user);

    void delete(String userId);

    List<FullUser> getAll();

    List<FullUser> getByIds(List<String> ids);

    /** The owner's friends (user_to_friends links) as stored users. */
    List<FullUser> getContacts(String ownerId);

    LiveData<List<FullUser>> observeByIds(Set<String> usersID);

    void deleteAll();

    LiveData<FullUser> observeById(String id);

    FullUser getById(String id);

    LiveData<UserAdminStats> observeStats(String userId);

    LiveData<List<FullUser>> observeSearch(String firstName, String lastName, String phone);
}
