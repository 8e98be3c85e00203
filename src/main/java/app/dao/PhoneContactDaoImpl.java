/*
 * Stores and reads PhoneContact rows in the phone_contacts table. The constructor builds one
 * insertion adapter, shared by insert and insertAll, and one shared delete statement. Reads bind
 * their arguments into a pooled RoomSQLiteQuery and return LiveData from the invalidation tracker.
 * That LiveData's Callable maps cursor rows to PhoneContact objects by column name and re-runs
 * when phone_contacts changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Backs phone_contacts with RoomDatabase. Writes run in a transaction off the main thread, and
 * reads return LiveData tied to the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneContactDaoImpl implements PhoneContactDao {
  // The database shared by all statements; beginTransaction and endTransaction on it bracket every
  // write.
  private final RoomDatabase db;

  // One statement definition serves both single and list inserts, so both follow the same OR
  // REPLACE rule.
  private final EntityInsertionAdapter<PhoneContact> insertionAdapterOfPhoneContact;

  // Compiled once; deleteAll acquires it for the duration of the call and releases it on both the
  // success and failure paths.
  private final SharedSQLiteStatement deleteAllStatement;

  public PhoneContactDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapterOfPhoneContact = new EntityInsertionAdapter<PhoneContact>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique column overwrites the stored
        // row instead of failing. The eight placeholders map in order to the eight listed columns.
        return "INSERT OR REPLACE INTO `phone_contacts` (`contactId`,`name`,`email`,`imageUrl`,`number`,`conversationId`,`type`,`isFavourite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PhoneContact value) {
        // bindString rejects null, so every string field binds NULL when it is absent, including
        // contactId, which is bound as text.
        if (value.getContactId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getContactId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNumber());
        }
        if (value.getConversationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getConversationId());
        }
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getType());
        }
        // isFavourite is stored as 1 for true and 0 for false. The read methods turn these back
        // into a boolean with a nonzero test.
        final int _tmp;
        _tmp = value.isFavourite() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phone_contacts";
        return _query;
      }
    };
  }

  // Returns the row id of the written row, as reported by insertAndReturnId. The transaction
  // commits only after that id is obtained, and a failure rolls back in the finally block.
  @Override
  public long insert(PhoneContact contact) {
    this.db.assertNotSuspendingTransaction();
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfPhoneContact.insertAndReturnId(contact);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so if any contact fails, endTransaction rolls
  // back all of them. An empty list commits without changing the table. If two entries in the list
  // conflict on a key, the later one overwrites the earlier through OR REPLACE.
  @Override
  public void insertAll(List<PhoneContact> phoneContacts) {
    this.db.assertNotSuspendingTransaction();
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      insertionAdapterOfPhoneContact.insert(phoneContacts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // On success the transaction ends and the statement is released after the try. On failure the
  // catch does both before rethrowing, so the statement never stays acquired.
  @Override
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } catch (Throwable e) {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
      throw e;
    }
    db.endTransaction();
    // Free the shared statement for the next caller
    deleteAllStatement.release(_stmt);
  }

  @Override
  public LiveData<List<PhoneContact>> getAll() {
    // Contacts come back sorted by name under SQLite's ordering, which places NULL names before
    // any other value in ascending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phone_contacts ORDER BY name", 0);
    // The LiveData is recomputed when phone_contacts changes. The same query object is reused by
    // each re-run and released only in finalize.
    return this.db.getInvalidationTracker().createLiveData(new String[] {"phone_contacts"}, false, new Callable<List<PhoneContact>>() {
      @Override
      public List<PhoneContact> call() throws Exception {
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(_cursor, "contactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndex(_cursor, "isFavourite");
          // Pre-sized to the row count so the list does not grow while it fills.
          final List<PhoneContact> _result = new ArrayList<PhoneContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneContact _item;
            _item = new PhoneContact();
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _item.setContactId(_tmpContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final boolean _tmpIsFavourite;
            final int _tmp;
            // Any nonzero integer reads as a favourite: 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            _item.setFavourite(_tmpIsFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage collected; releasing it sooner would
      // break later re-runs of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PhoneContact> getByNameAndNumber(String name, String number) {
    // Both arguments are compared with =. A null name or number is therefore bound as NULL,
    // matches no row, and yields a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phone_contacts WHERE name = ? AND number = ? ", 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return this.db.getInvalidationTracker().createLiveData(new String[] {"phone_contacts"}, false, new Callable<PhoneContact>() {
      @Override
      public PhoneContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(_cursor, "contactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndex(_cursor, "isFavourite");
          final PhoneContact _result;
          // Only the first row is read. If several contacts share the same name and number, the
          // one returned is whichever SQLite yields first, and with no row the LiveData receives
          // null.
          if (_cursor.moveToFirst()) {
            _result = new PhoneContact();
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            _result.setContactId(_tmpContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _result.setNumber(_tmpNumber);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _result.setConversationId(_tmpConversationId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            _result.setFavourite(_tmpIsFavourite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
