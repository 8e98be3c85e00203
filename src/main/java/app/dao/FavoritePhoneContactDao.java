/*
 * Declares storage operations for a user's favorite phone contacts: insert, lookup by owner and
 * contact, listing, per-id and full deletion, and find-or-create.
 */
package app.dao;

import com.lanlenex.oscar.db.model.FavoritePhoneContact;

import java.util.List;

public interface FavoritePhoneContactDao {

    void insert(FavoritePhoneContact contact);

    void deleteById(long id);

    List<FavoritePhoneContact> getAll(String userId);

    FavoritePhoneContact getContact(String currentUserId, String favoriteUserId);

    void deleteAll();

    FavoritePhoneContact findOrCreate(String userId, String contactId, String phone);
}
