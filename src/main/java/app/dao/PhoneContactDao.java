/*
 * Declares the phone contact store: LiveData reads of all contacts or of one by name and number,
 * inserts that return a row id, and deleting everything.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.List;

public interface PhoneContactDao {

    LiveData<List<PhoneContact>> getAll();

    public long insert(PhoneContact contact);

    void insertAll(List<PhoneContact> phoneContacts);

    void deleteAll();

    LiveData<PhoneContact> getByNameAndNumber(String name, String number);

}
