/*
 * Keeps one user_apps string per user_id in the user_to_apps table, writes it with INSERT OR
 * REPLACE and reads it back either once or as LiveData. The insert and deleteAll methods each run
 * in a transaction, using an insert helper and a shared delete statement set up in the
 * constructor. getByUserId runs its query at once and releases it afterwards. observeByUserId
 * binds the user id once and hands a callable to the invalidation tracker, which reruns the same
 * query when user_to_apps changes while the LiveData is observed.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenex.oscar.model.UserToApps;

import java.util.concurrent.Callable;

import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;

public final class UserToAppsDaoImpl implements UserToAppsDao {
  public final RoomDatabase __db;

  /**
   * An anonymous n_2 whose b() supplies the REPLACE insert and whose d() binds the user id and the
   * apps string.
   */
  public final n_2<UserToApps> __insertionAdapterOfUserToApps;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserToAppsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserToApps = new n_2(__db) {
      // OR REPLACE: when the new row conflicts with a uniqueness constraint, the conflicting row
      // is deleted and the new one is stored. A second insert for the same key therefore
      // overwrites the old values rather than failing.
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `user_to_apps` (`user_id`,`user_apps`) VALUES (?,?)";
      }

      // Binds position 1 to the user id and position 2 to the apps string, each as SQL NULL when
      // the value is null.
      @Override
      public void d(f_2 stmt, Object o) {
        UserToApps value = (UserToApps) o;
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getUserApps() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserApps());
        }
      }
    };
    // Clears the table for all users at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM user_to_apps";
        return _query;
      }
    };
  }

  /**
   * If the insert call throws, setTransactionSuccessful is skipped and endTransaction rolls the
   * transaction back.
   */
  @Override
  public void insert(final UserToApps userToApps) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserToApps.insert(userToApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is released in finally after endTransaction, so it returns to its holder even
   * when the delete throws.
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
   * Reads at most one row and returns null when no row has that id. A null userId also returns
   * null, because user_id = NULL is never true in SQL.
   */
  @Override
  public UserToApps getByUserId(final String userId) {
    final String _sql = "SELECT * FROM user_to_apps WHERE user_id = ?";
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
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserApps = CursorUtil.getColumnIndexOrThrow(_cursor, "user_apps");
      final UserToApps _result;
      if (_cursor.moveToFirst()) {
        _result = new UserToApps();
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpUserApps;
        if (_cursor.isNull(_cursorIndexOfUserApps)) {
          _tmpUserApps = null;
        } else {
          _tmpUserApps = _cursor.getString(_cursorIndexOfUserApps);
        }
        _result.setUserApps(_tmpUserApps);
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
   * The id is bound once here, so the LiveData follows only that id and a different id needs a new
   * call. The array names the table the tracker watches, and false means the query is not run
   * inside a transaction.
   */
  @Override
  public LiveData<UserToApps> observeByUserId(final String userId) {
    final String _sql = "SELECT * FROM user_to_apps WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_to_apps"}, false, new Callable<UserToApps>() {
      @Override
      public UserToApps call() throws Exception {
        // Runs again on each refresh of the LiveData. It emits null while no row has the id, for
        // example after deleteAll has cleared the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserApps = CursorUtil.getColumnIndexOrThrow(_cursor, "user_apps");
          final UserToApps _result;
          if (_cursor.moveToFirst()) {
            _result = new UserToApps();
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            _result.setUserID(_tmpUserID);
            final String _tmpUserApps;
            if (_cursor.isNull(_cursorIndexOfUserApps)) {
              _tmpUserApps = null;
            } else {
              _tmpUserApps = _cursor.getString(_cursorIndexOfUserApps);
            }
            _result.setUserApps(_tmpUserApps);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh and released only when this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
