/*
 * Persists TaxiStation rows in the taxi_stations table with Room, flattening the nested Address
 * into five columns (city, zip, country, number, street) on write and rebuilding it on read.
 * Writes go through one insertion adapter or two shared delete statements, and each runs inside a
 * begin, commit and end transaction. getAll reads every row without a transaction. The only state
 * is the database handle and these reusable statement holders, all created once in the
 * constructor.
 */
package app.dao;

import android.database.Cursor;

import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;

import java.util.ArrayList;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaxiStationDaoImpl implements TaxiStationDao {
  /**
   * The database every statement and query here runs against, and the source of the thread and
   * transaction assertions.
   */
  public final RoomDatabase __db;

  /**
   * Carries the INSERT OR REPLACE text and the binding of one TaxiStation to its seven parameters;
   * used by insert and insertAll.
   */
  public final app.callbacks2.n_2<TaxiStation> __insertionAdapterOfTaxiStation;

  /**
   * Compiled once and reused across calls through acquire and release; holds the single-parameter
   * delete on id.
   */
  public final SharedSQLiteStatement __deleteByIdStatement;

  public final SharedSQLiteStatement __deleteAllStatement;

  public TaxiStationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a station whose key collides with an existing row replaces that row
    // instead of failing, so inserting the same station twice leaves one row with the newer
    // values.
    this.__insertionAdapterOfTaxiStation = new app.callbacks2.n_2<TaxiStation>(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `taxi_stations` (`id`,`name`,`city`,`zip`,`country`,`number`,`street`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final q1.f_2 statement, final TaxiStation entity) {
        // Parameters 1 and 2 are id and name. Every parameter is bound on each call, and a null
        // value is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, _tmpAddress.getCity());
          }
          if (_tmpAddress.getZip() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpAddress.getZip());
          }
          if (_tmpAddress.getCountry() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpAddress.getStreet());
          }
        } else {
          // A null Address writes NULL into all five address columns, 3 to 7. On read, getAll
          // still builds an Address, so such a station comes back with a non-null Address whose
          // five fields are all null.
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM taxi_stations WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM taxi_stations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TaxiStation taxi) {
    // The Room checks run first, so a call from a disallowed thread or transaction context fails
    // before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxiStation.insert(taxi);
      // setTransactionSuccessful() sits after the write inside the try, so it is skipped when the
      // write throws; endTransaction() in finally runs either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TaxiStation> taxis) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A failure on any station skips
      // setTransactionSuccessful, so endTransaction keeps none of the list; an empty list commits
      // nothing.
      __insertionAdapterOfTaxiStation.insert(taxis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    // The statement goes back through release() in the finally block, even when execution throws.
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since id = NULL is never true in SQL, such a call
    // deletes no rows.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Removes every station with one statement, inside its own transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<TaxiStation> getAll() {
    final String _sql = "SELECT * FROM taxi_stations";
    // Takes zero bound arguments. The query object is pooled and goes back through release() in
    // the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      // Sized to the row count; an empty table returns an empty list, never null.
      final List<TaxiStation> _result = new ArrayList<TaxiStation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxiStation _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Address _tmpAddress;
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        // An Address object is built for every row, even when all five address columns are NULL.
        _tmpAddress = new Address();
        _tmpAddress.setCity(_tmpCity);
        _tmpAddress.setZip(_tmpZip);
        _tmpAddress.setCountry(_tmpCountry);
        _tmpAddress.setNumber(_tmpNumber);
        _tmpAddress.setStreet(_tmpStreet);
        _item = new TaxiStation();
        _item.setId(_tmpId);
        _item.setName(_tmpName);
        _item.setAddress(_tmpAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
