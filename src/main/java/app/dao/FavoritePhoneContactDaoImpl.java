/*
 * Stores and reads favorite phone contacts in the favorite_phone_contacts table through the
 * RoomDatabase handed to the constructor. The write methods (insert, deleteAll, deleteById) each
 * run inside their own transaction and first check that they are not on the main thread. They
 * reuse statement holders that are built once in the constructor and kept in fields. The read
 * methods bind their arguments into a pooled RoomSQLiteQuery and run it with DBUtil.query. Each
 * matching row's six columns are copied into a new FavoritePhoneContact, and the cursor is closed
 * and the query released in a finally block. The single-row lookups return null when nothing
 * matches, and the list lookup returns an empty list.
 */
package app.dao;

import android.database.Cursor;

import com.lanlenex.oscar.db.model.FavoritePhoneContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no per-call state: every method works only on the shared database and the statement
 * holders created once per instance, so one instance can serve every caller of this table.
 */
public final class FavoritePhoneContactDaoImpl implements FavoritePhoneContactDao {
  /**
   * Shared by all methods and by every statement holder; it must be the same database the table
   * lives in.
   */
  public final RoomDatabase __db;

  /**
   * An anonymous n_2 whose b() supplies the insert SQL and whose d() binds one
   * FavoritePhoneContact to its six parameters.
   */
  public final n_2<FavoritePhoneContact> __insertionAdapterOfFavoritePhoneContact;

  /**
   * Acquired before each use and released afterwards, so one compiled DELETE is reused across
   * calls instead of being rebuilt every time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

  /**
   * No SQL runs here; the holders only keep their query text until a method first acquires them.
   */
  public FavoritePhoneContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritePhoneContact = new n_2(__db) {
      // OR IGNORE means a row that breaks a constraint on the table is dropped without an error,
      // so insert gives the caller no sign that nothing was written.
      @Override
      public String b() {
        // A record id of 0 is stored as NULL so that SQLite assigns a new one.
        return "INSERT OR IGNORE INTO `favorite_phone_contacts` (`record_id`,`contact_id`,`owner_id`,`name`,`phone`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Parameter positions 1 to 6 follow the column order in b(). The record id is always bound
      // as a long, so a 0 reaches nullif unchanged, while each text field binds SQL NULL when it
      // is null.
      @Override
      public void d(f_2 stmt, Object o) {
        FavoritePhoneContact value = (FavoritePhoneContact) o;
        stmt.bindLong(1, value.getRecordID());
        if (value.getContactID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactID());
        }
        if (value.getOwnerID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
      }
    };
    new AtomicBoolean(false);
    // Removes every row for every owner, not just one owner's favorites.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM favorite_phone_contacts ";
        return _query;
      }
    };
    // Takes one parameter, which deleteById binds on each call before running it.
    this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM favorite_phone_contacts WHERE record_id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Wraps the single insert in a transaction. If the insert call throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the transaction back.
   */
  @Override
  public void insert(final FavoritePhoneContact favoritePhoneContact) {
    // Both checks run before beginTransaction, so a call from the wrong context fails before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePhoneContact.insert(favoritePhoneContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it goes back to its holder even when the delete throws. The number of deleted rows is
   * discarded.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * An id with no matching row deletes nothing and does not throw; for example, deleteById(42) on
   * a table without record_id 42 changes zero rows.
   */
  @Override
  public void deleteById(final long recordID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecordId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordID);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRecordId.release(_stmt);
    }
  }

  /**
   * Only reads: it returns the first row whose owner, name and phone all match, or null when none
   * match, and never inserts anything. A null argument binds SQL NULL, and because NULL = NULL is
   * not true in SQL, a null ownerID, name or phone matches no row.
   */
  @Override
  public FavoritePhoneContact findOrCreate(final String ownerID, final String name,
      final String phone) {
    final String _sql = "SELECT * "
            + " FROM favorite_phone_contacts "
            + " WHERE owner_id = ? "
            + "   AND name = ? "
            + "   AND phone = ?";
    // A pooled query with three argument slots; the finally block returns it to the pool only
    // after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. If a column is missing from the
      // result, this throws instead of reading the wrong field.
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final FavoritePhoneContact _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share the same
      // owner, name and phone, which of them comes first is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new FavoritePhoneContact();
        final long _tmpRecordID;
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _result.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        // Each text column is checked with isNull first, so a stored NULL becomes a null field on
        // the result.
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _result.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _result.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one owner, in whatever order SQLite yields them. When nothing matches,
   * including when ownerID is null, the list is empty rather than null.
   */
  @Override
  public List<FavoritePhoneContact> getAll(final String ownerID) {
    final String _sql = "SELECT * "
            + "           FROM favorite_phone_contacts "
            + "           WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // The initial capacity comes from the row count, so the list does not grow while it is being
      // filled.
      final List<FavoritePhoneContact> _result = new ArrayList<FavoritePhoneContact>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, and a
      // result with zero rows leaves the list empty.
      while(_cursor.moveToNext()) {
        final FavoritePhoneContact _item;
        _item = new FavoritePhoneContact();
        final long _tmpRecordID;
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _item.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _item.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _item.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches contact_id and owner_id together, so a contact saved by two owners yields only the
   * caller's row. Returns null when no row matches, and a null argument matches nothing.
   */
  @Override
  public FavoritePhoneContact getContact(final String contactID, final String ownerID) {
    final String _sql = "SELECT * FROM favorite_phone_contacts WHERE contact_id = ? "
            + "   AND owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactID);
    }
    _argIndex = 2;
    if (ownerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final FavoritePhoneContact _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoritePhoneContact();
        final long _tmpRecordID;
        _tmpRecordID = _cursor.getLong(_cursorIndexOfRecordID);
        _result.setRecordID(_tmpRecordID);
        final String _tmpContactID;
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getString(_cursorIndexOfContactID);
        }
        _result.setContactID(_tmpContactID);
        final String _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
        }
        _result.setOwnerID(_tmpOwnerID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
