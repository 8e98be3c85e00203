package app.dao;

import androidx.lifecycle.LiveData;

import app.messaging.UserToFriend;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public interface ContactDao {

    /**
     * These calls return a result once, without observing later changes. The LiveData methods
     * below are the observed ones.
     */
    List<UserToFriend> j(String ownerId);

    UserToFriend g(String ownerId, String userId);

    UserToFriend h(String id);

    List<FullUser> k(String ownerId);

    List<ContactItem> n(String ownerId);


    List<FullUser> o();

    // live
    LiveData<List<ContactItem>> b(String ownerId);

    LiveData<List<FullUser>> l(String ownerId);

    LiveData<FullUser> e(String ownerId, String userId);

    LiveData<List<FullUser>> c(String ownerId, String userId);

    LiveData<List<FullUser>> i();


    /**
     * The write methods return nothing, so a caller cannot tell from the result whether any row
     * changed.
     */
    void m(UserToFriend entry);
    
    void d(List<UserToFriend> entries);

    void f(String ownerId);

    void a(String ownerId, String contactId);
}
