/*
 * Declares the storage contract for a contact list kept per owner id: one-shot reads that return
 * UserToFriend entries, FullUser records or ContactItem rows, LiveData variants for observing the
 * same data, and writes that insert entries and clear or delete them.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.messaging.UserToFriend;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public interface ContactDao {

    List<UserToFriend> getEntries(String ownerId);

    UserToFriend findEntry(String ownerId, String userId);

    UserToFriend findEntryById(String id);

    List<FullUser> getUsers(String ownerId);

    List<ContactItem> getContacts(String ownerId);


    /**
     * Takes no owner id, unlike the one-shot reads above.
     */
    List<FullUser> getAllUsers();

    // live
    LiveData<List<ContactItem>> observeContacts(String ownerId);

    LiveData<List<FullUser>> observeUsersById(String ownerId);

    LiveData<FullUser> observeUser(String ownerId, String userId);

    LiveData<List<FullUser>> observeUsers(String ownerId, String userId);

    LiveData<List<FullUser>> observeAllUsers();


    void insertEntry(UserToFriend entry);
    
    void insertEntries(List<UserToFriend> entries);

    void clearContacts(String ownerId);

    void deleteContact(String ownerId, String contactId);
}
