/*
 * Stores and queries UserActivity rows in the user_activity table with Room. Writes bind each
 * activity to six parameters through an insertion adapter and run in a transaction. Reads map each
 * cursor row back to a UserActivity, converting the detail column between its stored string and
 * object form through HelperUtils. Two methods return LiveData that re-runs its query whenever
 * user_activity changes, while getActivitiesByEvent and getLatestTimestamp query once and return
 * directly. Every read keeps only rows whose timestamp is non-null, largest timestamp first.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.db.model.UserActivity;

import app.viewmodel.HelperUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserActivityDaoImpl implements UserActivityDao {
  /**
   * Shared handle for all queries and transactions, and the source of the invalidation tracker
   * that drives the LiveData methods.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE text and the binding of one activity; insert reuses it for every
   * element of its array.
   */
  public final app.callbacks2.n_2<UserActivity> __insertionAdapterOfUserActivity;

  /**
   * Pooled DELETE statement for deleteAll, acquired and released on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserActivityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, an activity whose key collides with a stored row is silently skipped.
    // The stored row keeps its old values and no exception is raised, so re-inserting the same
    // activity does not add a second row.
    this.__insertionAdapterOfUserActivity = new app.callbacks2.n_2<UserActivity>(__db) {
      @Override
      public String b() {
        return "INSERT OR IGNORE INTO `user_activity` (`activity_id`,`user_id`,`detail`,`event`,`timestamp`,`level`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void d(final q1.f_2 statement, final UserActivity entity) {
        // Parameters 1, 2 and 5 (activity id, user id, timestamp) are bound as SQL NULL when the
        // getter returns null.
        if (entity.getActivityID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getActivityID());
        }
        if (entity.getUserID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserID());
        }
        final String _tmp;
        // The detail object is serialized by HelperUtils.jsonToString, and a null result is bound
        // as SQL NULL. Reads turn the column back through HelperUtils.parseJsonObject.
        _tmp = HelperUtils.jsonToString(entity.getDetail());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // event and level are primitive ints, so they are always bound as numbers and never as
        // NULL.
        statement.bindLong(4, entity.getEvent());
        if (entity.getTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimestamp());
        }
        statement.bindLong(6, entity.getLevel());
      }
    };
    // Clears the table, for sign-out (LogoutManager's wipe of the local stores).
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM user_activity";
      }
    };
  }

  @Override
  public void insert(final UserActivity... activities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final app.callbacks2.n_2<UserActivity> _adapter = __insertionAdapterOfUserActivity;
      // One statement is reused for all activities. Each d() call rebinds all six parameters
      // before executeInsert() runs it, so no value carries over from the previous activity. c() in
      // finally returns the statement even if a row throws.
      final q1.f_2 _stmt = _adapter.a();
      try {
        // An empty array runs no insert but still opens and commits an empty transaction.
        for (UserActivity _activity : activities) {
          _adapter.d(_stmt, _activity);
          _stmt.executeInsert();
        }
      } finally {
        _adapter.c(_stmt);
      }
      // Reached only after every row is written; an exception at any row skips it, while
      // endTransaction() still runs.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<UserActivity>> observeActivities(final String userId, final int limit) {
    // LIMIT is bound as a number. A limit of 20 yields at most the 20 rows with the largest
    // timestamps, 0 yields an empty list, and a negative value removes the cap in SQLite.
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC  LIMIT ?";
    // Arguments are bound once here, when the LiveData is created. Every later re-run reuses these
    // values, so a new userId or limit needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Watches the user_activity table: each committed change to it makes the LiveData run call()
    // again while it has observers. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_activity"}, false, new Callable<List<UserActivity>>() {
      @Override
      public List<UserActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
          // Rows arrive already filtered and ordered by SQL; the loop only copies columns into a
          // fresh UserActivity per row.
          while (_cursor.moveToNext()) {
            final UserActivity _item;
            final String _tmpActivityID;
            if (_cursor.isNull(_cursorIndexOfActivityID)) {
              _tmpActivityID = null;
            } else {
              _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDetail);
            }
            final int _tmpEvent;
            // event and level are read with getInt and no null check, unlike the string columns.
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item = new UserActivity();
            _item.setActivityID(_tmpActivityID);
            _item.setUserID(_tmpUserID);
            _item.setDetail(HelperUtils.parseJsonObject(_tmp));
            _item.setEvent(_tmpEvent);
            _item.setTimestamp(_tmpTimestamp);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable itself is finalized, since call() may
      // run many times over the LiveData's life.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<UserActivity>> observeLatestActivities(final String userId) {
    // Same query as observeActivities but without LIMIT, so every timestamped row for the user is
    // emitted on each change.
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same table and false transaction flag as observeActivities, so both LiveData objects refresh
    // on the same writes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_activity"}, false, new Callable<List<UserActivity>>() {
      @Override
      public List<UserActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivity _item;
            final String _tmpActivityID;
            if (_cursor.isNull(_cursorIndexOfActivityID)) {
              _tmpActivityID = null;
            } else {
              _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
            }
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDetail);
            }
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item = new UserActivity();
            _item.setActivityID(_tmpActivityID);
            _item.setUserID(_tmpUserID);
            _item.setDetail(HelperUtils.parseJsonObject(_tmp));
            _item.setEvent(_tmpEvent);
            _item.setTimestamp(_tmpTimestamp);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<UserActivity> getActivitiesByEvent(final String userId, final int event,
      final int limit) {
    // Adds an event filter. The three parameters are user id, event and limit, in that order; the
    // query runs once on the calling thread and returns a plain list.
    final String _sql = "SELECT * FROM user_activity WHERE user_id = ?    AND event = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, event);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      // An empty result, such as an event the user never logged, gives an empty list rather than
      // null.
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserActivity _item;
        final String _tmpActivityID;
        if (_cursor.isNull(_cursorIndexOfActivityID)) {
          _tmpActivityID = null;
        } else {
          _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        }
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDetail);
        }
        final int _tmpEvent;
        _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item = new UserActivity();
        _item.setActivityID(_tmpActivityID);
        _item.setUserID(_tmpUserID);
        _item.setDetail(HelperUtils.parseJsonObject(_tmp));
        _item.setEvent(_tmpEvent);
        _item.setTimestamp(_tmpTimestamp);
        _item.setLevel(_tmpLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLatestTimestamp(final String userId) {
    // MAX without GROUP BY always yields exactly one row, holding NULL when the user has no
    // timestamped activity. In that case moveToFirst succeeds and the isNull branch returns null;
    // the else branch covers a cursor with no rows.
    final String _sql = "SELECT MAX(timestamp) FROM user_activity WHERE user_id = ?    AND timestamp IS NOT NULL ORDER BY timestamp DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every activity of every user, since the statement has no WHERE clause; runs in its
    // own transaction.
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
}
