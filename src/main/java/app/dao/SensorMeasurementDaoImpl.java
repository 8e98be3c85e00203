/*
 * Stores sensor measurements in the sensor_measurements table through Room and reads them back as
 * SensorMeasurement objects. The constructor builds two statement adapters on the shared database:
 * one for insert-or-replace, and one for updates keyed on measurement_id and type. insert and
 * update each wrap their adapter call in their own transaction. The two read methods bind their
 * arguments into a pooled RoomSQLiteQuery and copy each cursor row into a new object through its
 * setters. They close the cursor and release the query in a finally block, whatever the outcome.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.SensorMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorMeasurementDaoImpl implements SensorMeasurementDao {
  /**
   * The database both adapters are built on; every transaction and query in this class runs
   * against it.
   */
  public final RoomDatabase database;

  /**
   * Binds all seven columns in the order of the INSERT column list; insert calls go through this
   * one instance.
   */
  public final EntityInsertionAdapter<SensorMeasurement> insertAdapter;

  /**
   * Its statement has nine placeholders: seven for the SET list, then measurement_id and type for
   * the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<SensorMeasurement> updateAdapter;

  public SensorMeasurementDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SensorMeasurement>(database) {

      @Override
      public String createQuery() {
        // OR REPLACE makes a uniqueness or primary-key conflict delete the old row and write this
        // one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `sensor_measurements` (`type`,`measurement_id`,`created`,`date`,`time`,`value`,`is_uploaded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorMeasurement entity) {
        // Placeholders are 1-based and follow the column list; nullable strings need bindNull,
        // since bindString does not accept null.
        if (entity.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getType());
        }
        if (entity.getMeasurementID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMeasurementID());
        }
        // created and value are primitives, so they are bound directly with no null branch.
        stmt.bindLong(3, entity.getCreated());
        if (entity.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDate());
        }
        if (entity.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTime());
        }
        stmt.bindDouble(6, entity.getValue());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getMeasurements relies on
        // this with is_uploaded = 0.
        final int _tmp = entity.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    final AtomicBoolean _stmtCacheLock = new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SensorMeasurement>(database) {

      @Override
      public String createQuery() {
        // The WHERE clause takes measurement_id and type from the same entity as the SET values,
        // so the key columns are rewritten with the values they already hold. OR ABORT rolls back
        // this statement on a constraint violation.
        return "UPDATE OR ABORT `sensor_measurements` SET `type` = ?,`measurement_id` = ?,`created` = ?,`date` = ?,`time` = ?,`value` = ?,`is_uploaded` = ? WHERE `measurement_id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorMeasurement entity) {
        if (entity.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getType());
        }
        if (entity.getMeasurementID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMeasurementID());
        }
        stmt.bindLong(3, entity.getCreated());
        if (entity.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDate());
        }
        if (entity.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTime());
        }
        stmt.bindDouble(6, entity.getValue());
        final int _tmp = entity.isUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Indices 8 and 9 repeat measurement_id, then type, for the WHERE clause. Swapping them
        // would match a different row or none.
        if (entity.getMeasurementID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getMeasurementID());
        }
        if (entity.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getType());
        }
      }
    };
    final AtomicBoolean _stmtCacheLock_1 = new AtomicBoolean(false);
  }

  @Override
  public void insert(SensorMeasurement sensorMeasurements) {
    // Throws on the main thread unless the database was built to allow main-thread queries, and
    // also inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
    // finally then commits, or otherwise rolls back.
    database.beginTransaction();
    try {
      insertAdapter.insert(sensorMeasurements);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(SensorMeasurement sensorMeasurements) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle runs the UPDATE and its row count is ignored, so an entity whose measurement_id and
      // type match no row changes nothing and raises no error.
      updateAdapter.handle(sensorMeasurements);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SensorMeasurement> getMeasurements(String type) {
    // Returns only rows not yet uploaded for one type. A null type binds NULL, and type = NULL is
    // never true in SQL, so it yields an empty list.
    final String _sql = "SELECT * FROM sensor_measurements WHERE is_uploaded = 0   AND type = ?";
    // The query comes from Room's shared pool with one argument slot; the finally block must
    // release it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, so a long read cannot be cancelled from here.
    final android.database.Cursor cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, instead of returning -1.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int _cursorIndexOfMeasurementID = CursorUtil.getColumnIndexOrThrow(cursor, "measurement_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "is_uploaded");
      // Sized to the row count; zero rows return an empty list, never null.
      final ArrayList<SensorMeasurement> _result = new ArrayList<SensorMeasurement>(cursor.getCount());
      while(cursor.moveToNext()) {
        final SensorMeasurement _item;
        _item = new SensorMeasurement();
        final String _tmpType;
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMeasurementID;
        if (cursor.isNull(_cursorIndexOfMeasurementID)) {
          _tmpMeasurementID = null;
        } else {
          _tmpMeasurementID = cursor.getString(_cursorIndexOfMeasurementID);
        }
        _item.setMeasurementID(_tmpMeasurementID);
        final long _tmpCreated;
        _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final String _tmpDate;
        if (cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpTime;
        if (cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final double _tmpValue;
        _tmpValue = cursor.getDouble(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsUploaded);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpIsUploaded = _tmp != 0;
        _item.setUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor never stays open and the pooled query goes back
      // to the pool.
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public SensorMeasurement getLatestMeasurement(String id, String type) {
    // Matches on both measurement_id and type and has no ORDER BY, so the result is whichever
    // matching row the cursor yields first. A null id or type matches nothing.
    final String _sql = "SELECT * FROM sensor_measurements WHERE measurement_id = ?   AND type = ?";
    // Two slots, bound in SQL order: id first, type second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    database.assertNotSuspendingTransaction();
    final android.database.Cursor cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int _cursorIndexOfMeasurementID = CursorUtil.getColumnIndexOrThrow(cursor, "measurement_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "is_uploaded");
      final SensorMeasurement _result;
      // With no matching row, moveToFirst is false and the method returns null, so callers must
      // check for it. Further matching rows are ignored.
      if(cursor.moveToFirst()) {
        _result = new SensorMeasurement();
        final String _tmpType;
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpMeasurementID;
        if (cursor.isNull(_cursorIndexOfMeasurementID)) {
          _tmpMeasurementID = null;
        } else {
          _tmpMeasurementID = cursor.getString(_cursorIndexOfMeasurementID);
        }
        _result.setMeasurementID(_tmpMeasurementID);
        final long _tmpCreated;
        _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmpCreated);
        final String _tmpDate;
        if (cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final String _tmpTime;
        if (cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final double _tmpValue;
        _tmpValue = cursor.getDouble(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        _result.setUploaded(_tmpIsUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }
}
